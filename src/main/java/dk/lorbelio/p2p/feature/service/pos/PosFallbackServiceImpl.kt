/*
 * Fetches the environment for a beacon with a plain OkHttp GET against the application's backend
 * base URL, run on the injected IO dispatcher and timed through Firebase Performance's wrapped
 * execute. A 2xx reply is parsed with Gson into EnvironmentServiceResponse, and any other status
 * becomes PosServiceError.Unknown carrying the code and message.
 */
package dk.lorbelio.p2p.feature.service.pos

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class PosFallbackServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
    val client: OkHttpClient
) : EnvironmentService {

    /**
     * The base URL is read again on every request, so a backend switch applies to the next call.
     */
    private fun getBaseUrl(): String = BaseApplication.getInstance().backend.baseUrl

    override suspend fun fetchEnvironment(beaconId: String): ServiceResult<EnvironmentServiceResponse, PosServiceError> =
        withContext(ioDispatcher) {
            val request = Request.Builder()
                .url("${getBaseUrl()}/app/api/v1/environment?beaconId=$beaconId").build()

            // use closes the response after mapping it; IOExceptions thrown by execute itself are
            // not caught here and reach the caller.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response -> with(response) {
                if (isSuccessful)
                    ServiceResult.Success(Gson().fromJson(body?.string(), EnvironmentServiceResponse::class.java))
                else
                    ServiceResult.Failure(PosServiceError.Unknown(serviceError = IOException("PosFallbackService getEnvironment failed with: code=${code}, message=${message}").toServiceError()))
            } }
        }
}
