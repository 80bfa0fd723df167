/*
 * Turns a Connect action request from client authentication into a home navigation target. The
 * public id is read from the request data and passed to the connect setup service. The result,
 * success or failure, is wrapped into a navigation that also carries the dual-device flag.
 */
package dk.lorbelio.p2p.feature.connect.service

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest.RequestType
import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest.RequestingSystem
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.service.model.ServiceResult
import timber.log.Timber

class ConnectActionRequestHandlerService(private val connectService: ConnectSetupService) :
    ActionRequestHomeService {
    override fun getRequestingSystem() = RequestingSystem.ClientAuthentication

    override suspend fun fetchHomeData(
        requestData: Map<String, String>,
        requestType: RequestType?
    ): ServiceResult<HomeNavigation, HomeState> {
        // Any other type, including null, returns a Failure with LoadingState and never calls
        // setup.
        if (requestType != RequestType.Connect) {
            Timber.e("Invalid request type for requesting system ClientAuthentication: $requestType")
            return ServiceResult.Failure(HomeState.LoadingState)
        }

        // A missing "public_id" throws instead of returning a Failure, so the exception reaches
        // the caller.
        val publicId =
            requestData["public_id"] ?: throw IllegalStateException("Connect publicId can't be null")
        // True only for the exact string "true"; an absent key or "True" gives false.
        val isDualDeviceFlow = requestData["IsDualDeviceFlow"] == true.toString()

        // A failed setup still navigates, carrying the error to the connect flow
        return when (val connectSetup = connectService.setup(publicId)) {
            is ServiceResult.Success -> {
                ServiceResult.Success(
                    HomeNavigation.Connect(
                        publicId = publicId,
                        setup = connectSetup.data,
                        isDualDeviceFlow = isDualDeviceFlow
                    )
                )
            }
            is ServiceResult.Failure -> {
                Timber.e("Error on connect setup: ${connectSetup.error}")
                // The setup error is wrapped in a Success, so the caller still navigates, to
                // ConnectFailure rather than Connect.
                ServiceResult.Success(
                    HomeNavigation.ConnectFailure(
                        error = connectSetup.error,
                        isDualDeviceFlow = isDualDeviceFlow,
                    )
                )
            }
        }
    }
}
