/*
 * Subscribes a push token by posting it to the subscriptions endpoint of the application's backend
 * on the IO dispatcher, and maps failures through mapError into PushRegistrationError.
 */
package dk.lorbelio.p2p.push.service

import androidx.annotation.Keep
import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PushRegistrationServiceImpl(private val ioDispatcher: CoroutineDispatcher) : PushStatusSource {
    private val path = "notificationservice-push-restapi/api/v1/app/subscriptions"

    override suspend fun getStatus(token: String): ServiceResult<Unit, PushRegistrationError> {
        return withContext(ioDispatcher) {
            // FieldNamingPolicy.IDENTITY keeps JSON keys equal to the Kotlin property names, so
            // the body is sent with the key token.
            build<Unit>(createBackend(), path, FieldNamingPolicy.IDENTITY)
                .post(SubscribeRequest(token))
                .toServiceResult(::mapError)
        }
    }

    private fun createBackend() = BaseApplication.getInstance().intrepidBackend

    private fun mapError(e: ServiceError): PushRegistrationError {
       // Every code falls to the else branch, so any error becomes UnknownServiceError carrying
       // the original.
       return when(e.code) {
          else -> PushRegistrationError.UnknownServiceError(
              e
          )
        }
    }

    @Keep
    private data class SubscribeRequest(
        val token: String
    )
}
