/*
 * Classifies failures of paying a request into RequestPaymentServiceError cases. The error type is
 * checked first, then the code string, and anything unrecognised is kept as Unknown.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentServiceError
import dk.lorbelio.p2p.service.model.ServiceError

internal object RequestPaymentErrorMapper : Function1<ServiceError, RequestPaymentServiceError> {
    /**
     * The errorType test runs first, so a HighRiskActionAuthorization error becomes HighRiskAction
     * whatever its code. For example, an error with that type and code "5202" is HighRiskAction,
     * not PaymentCardBlockedOrInsufficientFunds.
     */
    override fun invoke(it: ServiceError): RequestPaymentServiceError =
        when {
            (it.errorType == ServiceError.ErrorType.HighRiskActionAuthorization) ->
                RequestPaymentServiceError.HighRiskAction(it)
            else -> when (it.code) {
                "1" ->
                    RequestPaymentServiceError.ReceiverDoesNotHaveAnAccount(it)
                "5202" ->
                    RequestPaymentServiceError.PaymentCardBlockedOrInsufficientFunds(it)
                "10025" ->
                    RequestPaymentServiceError.PaymentAmountLimitExceeded(it)
                "10080" ->
                    RequestPaymentServiceError.SenderDailyLimitsReached(it)
                "10081" ->
                    RequestPaymentServiceError.SenderYearlyLimitsReached(it)
                "10083" ->
                    RequestPaymentServiceError.ReceiverLimitsReached(it)
                "11100" ->
                    RequestPaymentServiceError.PaymentRequestInitiated(it)
                "11101" ->
                    RequestPaymentServiceError.PaymentRequestCompleted(it)
                "11102" ->
                    RequestPaymentServiceError.PaymentRequestCanceled(it)
                "11103" ->
                    RequestPaymentServiceError.PaymentRequestRejected(it)
                else -> RequestPaymentServiceError.Unknown(it)
            }
        }
}
