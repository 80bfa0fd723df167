/*
 * Performs POS backend calls through the application's shared HttpClient, each on the injected IO
 * dispatcher. Both calls send a GET with the build helper, parse the body into the given response
 * class and convert the outcome with toServiceResult. mapError turns error code "3000" into
 * OutdatedApp and every other code into Unknown. Settings are requested per phone model with an
 * os=android query, and the environment per beacon id.
 */
package dk.lorbelio.p2p.feature.service.pos

import android.net.Uri
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.pos.sdk.model.PosSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PosServiceImpl(private val ioDispatcher: CoroutineDispatcher) : PosService {

    /**
     * A getter, so the backend client is looked up from the application on each access.
     */
    private val executor: HttpClient
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Exact string comparison: code "3000" maps to OutdatedApp, while "3001" or a null code maps
     * to Unknown.
     */
    private fun mapError(serviceError: ServiceError): PosServiceError =
        if (serviceError.code == "3000") PosServiceError.OutdatedApp(serviceError) else PosServiceError.Unknown(serviceError)

    override suspend fun fetchEnvironment(beaconId: String): ServiceResult<EnvironmentServiceResponse, PosServiceError> =
        withContext(ioDispatcher) {
            build<EnvironmentServiceResponse>(executor, "pos-app/api/v1/environment?beaconId=$beaconId")
                .setResponseClass(EnvironmentServiceResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }

    override suspend fun fetchPosSettings(phoneModel: String): ServiceResult<PosSettings, PosServiceError> =
        withContext(ioDispatcher) {
            build<PosSettings>(
                executor,
                "pos-settings-restapi/api/v1/phones/${Uri.encode(phoneModel)}/calibrations" + "?os=android"
            )
                .setResponseClass(PosSettings::class.java)
                .get()
                .toServiceResult(::mapError)
        }
}
