/*
 * Turns a recurring-payments action request into a home navigation target. fetchHomeData reads the
 * agreement ID and the dual-device flag from the request data, then sends Agreement requests to
 * handleAgreement and OneOff requests to handleOneOff. Each handler fetches its record from the
 * subscriptions service and, on success, asks buildRedirectUrls for a success and failure URL
 * pair. Service failures become a HomeState.ErrorState failure, and any other request type becomes
 * a LoadingState failure.
 */
package dk.lorbelio.p2p.feature.subscriptions.service

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.feature.subscriptions.model.GetPendingAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsServiceError
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.recurring.OneOffPayment
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import dk.lorbelio.p2p.service.model.toServiceError
import timber.log.Timber

class SubscriptionsActionRequestHandlerService(
    private val subscriptionsService: SubscriptionsServiceApi
) : ActionRequestHomeService {

    override fun getRequestingSystem() = ActionRequest.RequestingSystem.RecurringPayments

    override suspend fun fetchHomeData(data: Map<String, String>, type: ActionRequest.RequestType?): ServiceResult<HomeNavigation, HomeState> {
        // Both request types need agreement_id. The checkNotNull below throws
        // IllegalStateException when it is missing, before the type is examined, so even an
        // unsupported type without an ID throws instead of returning a failure.
        val agreementId = data["agreement_id"]
        // Only the exact string "true" sets the flag, so a missing key or a value such as "TRUE"
        // gives false.
        val signUpFlow = data["IsDualDeviceFlow"] == "true"

        checkNotNull(agreementId) { "RecurringPayments agreementId can't be null" }

        return when (type) {
            ActionRequest.RequestType.Agreement -> handleAgreement(agreementId, signUpFlow)
            ActionRequest.RequestType.OneOff -> {
                // payment_id is required only for one-off requests and is checked only on this
                // branch.
                val paymentId = data["payment_id"]
                checkNotNull(paymentId) { "OneOff paymentId can't be null" }
                handleOneOff(agreementId, paymentId, signUpFlow)
            }
            else -> {
                Timber.w("Invalid request type for requesting system RecurringPayments: $type")
                // A null type also lands here, and the failure carries LoadingState rather than an
                // error state.
                ServiceResult.Failure(HomeState.LoadingState)
            }
        }
    }

    private suspend fun handleAgreement(agreementId: String, signUpFlow: Boolean): ServiceResult<HomeNavigation, HomeState> {
        return when (val agreementResponse = subscriptionsService.getPendingAgreement(agreementId)) {
            is ServiceResult.Success<PendingAgreement> -> {
                val redirectUrls = buildRedirectUrls(signUpFlow, agreementResponse.data.redirectUrl)
                ServiceResult.Success(
                    HomeNavigation.Agreement(
                        pendingAgreement = agreementResponse.data,
                        successUrl = redirectUrls.first,
                        failureUrl = redirectUrls.second,
                        isDualDeviceFlow = signUpFlow
                    )
                )
            }
            is ServiceResult.Failure<GetPendingAgreementError> -> {
                Timber.w("Error retrieving pending agreement: ${agreementResponse.error}")
                // Because this when is used as an expression, it must cover every error subtype,
                // so a new subtype needs its own branch here.
                when (val agreementError = agreementResponse.error) {
                    is GetPendingAgreementError.GenericError -> ServiceResult.Failure(HomeState.ErrorState(agreementError.throwable.toServiceError()))
                }
            }
        }
    }

    private suspend fun handleOneOff(agreementId: String, paymentId: String, signUpFlow: Boolean): ServiceResult<HomeNavigation, HomeState> {
        return when (val paymentResponse = subscriptionsService.getOneOffPayment(agreementId, paymentId)) {
            is ServiceResult.Success<OneOffPayment> -> {
                // Unlike the agreement case, the navigation target below carries only the two IDs
                // and the URLs, not the fetched payment object.
                val redirectUrls = buildRedirectUrls(signUpFlow, paymentResponse.data.redirectUrl)
                ServiceResult.Success(
                    HomeNavigation.OneOffPayment(agreementId, paymentId, redirectUrls.first, redirectUrls.second, signUpFlow)
                )
            }
            is ServiceResult.Failure<SubscriptionsServiceError> -> {
                Timber.w("Error retrieving one-off payment: ${paymentResponse.error}")
                when (val paymentError = paymentResponse.error) {
                    is SubscriptionsServiceError.Unknown -> ServiceResult.Failure(HomeState.ErrorState(paymentError.serviceError))
                }
            }
        }
    }

    /**
     * Returns (success, failure). For example, signUpFlow=false with a server URL u gives (u, u).
     * signUpFlow=true, or a null server URL, gives the two in-app deep links whatever the server
     * sent.
     */
    private fun buildRedirectUrls(signUpFlow: Boolean, serverRedirectUrl: String?): Pair<String, String> {
        // In the sign-up flow, or without a server redirect URL, the in-app deep links are used
        val inAppDeeplinkSuccess = "mobilepay://${DeepLinkHandler.DeepLinkType.RP_AGREEMENTS}"
        val inAppDeeplinkFailure = "mobilepay://${DeepLinkHandler.DeepLinkType.NONE}"

        return if (signUpFlow || serverRedirectUrl == null) {
            Pair(inAppDeeplinkSuccess, inAppDeeplinkFailure)
        } else {
            // With a server URL, success and failure both go to that same URL.
            Pair(serverRedirectUrl, serverRedirectUrl)
        }
    }
}
