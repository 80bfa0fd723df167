package online

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Handles Online action requests: the request names an online payment by payment_id (and the
 * request behind it by request_id), which the home screen opens through HomeNavigation.Online.
 */
class OnlineActionRequestHomeService : ActionRequestHomeService {

    override fun getRequestingSystem() = ActionRequest.RequestingSystem.Online

    override suspend fun fetchHomeData(
        data: Map<String, String>,
        type: ActionRequest.RequestType?
    ): ServiceResult<HomeNavigation, HomeState> {
        val paymentId = data["payment_id"]
        checkNotNull(paymentId) { "Online paymentId can't be null" }
        return ServiceResult.Success(
            HomeNavigation.Online(paymentId, data["request_id"], data["IsDualDeviceFlow"] == "true")
        )
    }
}
