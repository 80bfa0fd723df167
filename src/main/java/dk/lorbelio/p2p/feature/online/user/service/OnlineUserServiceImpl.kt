/*
 * Sends the user's online shopping setting to the backend on the injected dispatcher and returns a
 * typed ServiceResult. The flag is sent in the request body as cardPassthroughActivated, and
 * UnknownErrorMapper converts errors into the feature's error type.
 */
package dk.lorbelio.p2p.feature.online.user.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingError
import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingRequest
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnlineUserServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : OnlineUserService {

    /**
     * The backend is read from the application singleton on every access instead of being stored,
     * so each call uses the instance held at that moment.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun updateOnlineShopping(enable: Boolean): ServiceResult<Unit, out UpdateOnlineShoppingError> {
        // withContext moves the request work off the caller's thread and onto the given
        // dispatcher.
        return withContext(ioDispatcher) {
            val endpoint = "cardpassthrough-restapi/api/v1/users/me"
            // The Unit type argument matches the Unit success payload of the returned result.
            // IDENTITY keeps field names as written, so the JSON key is exactly
            // cardPassthroughActivated.
            val request = JsonRequest.builderWithGson<Unit>(intrepidBackend, endpoint, FieldNamingPolicy.IDENTITY).patch(
                UpdateOnlineShoppingRequest(cardPassthroughActivated = enable)
            )
            // The mapper can only produce the Unknown error variant.
            request.toServiceResult(UnknownErrorMapper)
        }
    }
}
