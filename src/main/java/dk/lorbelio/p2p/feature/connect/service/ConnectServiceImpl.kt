/*
 * Calls the backend to set up a connect authentication for a public id on the IO dispatcher. It
 * maps backend error codes onto ConnectServiceError cases.
 */
package dk.lorbelio.p2p.feature.connect.service

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.connect.ConnectSetup
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ConnectServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : ConnectSetupService {
    /**
     * Because this is a getter, the client is read from the application instance on each access.
     */
    private val backend: HttpClient get() = BaseApplication.getInstance().intrepidBackend

    companion object {
        private const val CLIENT_AUTH = "client-authentication-connect"
    }

    override suspend fun setup(
        publicId: String,
    ): ServiceResult<ConnectSetup, ConnectServiceError> = withContext(ioDispatcher) {
        // Posts Unit as the body; publicId "abc" targets
        // "client-authentication-connect/authentication/abc/setup", and the response is parsed as
        // ConnectSetup.
        build<ConnectSetup>(
            backend,
            "$CLIENT_AUTH/authentication/$publicId/setup"
        )
            .setResponseClass(ConnectSetup::class.java)
            .post(Unit)
            .toServiceResult(::mapError)
    }

    /**
     * Exact string match: "100" gives Underaged, "101" gives AuthenticationRequestExpired, and any
     * other code gives Unknown.
     */
    private fun mapError(e: ServiceError): ConnectServiceError = when (e.code) {
        "100" -> ConnectServiceError.Underaged(e)
        "101" -> ConnectServiceError.AuthenticationRequestExpired(e)
        else -> ConnectServiceError.Unknown(e)
    }
}
