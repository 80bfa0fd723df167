/*
 * Translates the service layer's payment errors into AcceptPaymentState.Failure, so callers deal
 * with a single failure hierarchy. Each branch passes the ServiceError across unchanged and only
 * chooses the matching failure type. Both error sources end in AcceptPaymentState.Failure rather
 * than PaymentStatusState.Failure, so status-check errors surface through the same states as
 * accept errors.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptOnlinePaymentError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusError

/**
 * Maps each error to the failure of the same name, except that Unknown becomes Generic. The when
 * is used as a value with no else branch, so it must cover every AcceptOnlinePaymentError subtype,
 * and a new subtype stops compilation until a branch is added here. ThreeDSecureTimedOut is never
 * produced by this function.
 */
internal fun AcceptOnlinePaymentError.toAcceptPaymentFailure(): AcceptPaymentState.Failure {
    return when (this) {
        is AcceptOnlinePaymentError.Unknown -> AcceptPaymentState.Failure.Generic(serviceError = serviceError)
        is AcceptOnlinePaymentError.AuthorizationInProgress -> AcceptPaymentState.Failure.AuthorizationInProgress(serviceError = serviceError)
        is AcceptOnlinePaymentError.AuthorizationIsFinished -> AcceptPaymentState.Failure.AuthorizationIsFinished(serviceError = serviceError)
        is AcceptOnlinePaymentError.RequestExpired -> AcceptPaymentState.Failure.RequestExpired(serviceError = serviceError)
        is AcceptOnlinePaymentError.GenericPaymentError -> AcceptPaymentState.Failure.GenericPaymentError(serviceError = serviceError)
        is AcceptOnlinePaymentError.TryAgainWithDifferentCard -> AcceptPaymentState.Failure.TryAgainWithDifferentCard(serviceError = serviceError)
        is AcceptOnlinePaymentError.FraudSuspected -> AcceptPaymentState.Failure.FraudSuspected(serviceError = serviceError)
        is AcceptOnlinePaymentError.WebPaymentsDisabledForCard -> AcceptPaymentState.Failure.WebPaymentsDisabledForCard(serviceError = serviceError)
        is AcceptOnlinePaymentError.PollingTimedOut -> AcceptPaymentState.Failure.PollingTimedOut(serviceError = serviceError)
        is AcceptOnlinePaymentError.HighRiskAction -> AcceptPaymentState.Failure.HighRiskAction(serviceError = serviceError)
        is AcceptOnlinePaymentError.CheckoutAddressIsMissing -> AcceptPaymentState.Failure.CheckoutAddressIsMissing(serviceError = serviceError)
    }
}

/**
 * Covers a smaller set. AuthorizationInProgress, AuthorizationIsFinished, PollingTimedOut,
 * HighRiskAction and CheckoutAddressIsMissing never come from here, while ThreeDSecureTimedOut
 * comes only from here. For example, GetPaymentStatusError.Generic becomes Failure.Generic
 * carrying the same serviceError.
 */
internal fun GetPaymentStatusError.toPaymentStatusFailure(): AcceptPaymentState.Failure {
    return when (this) {
        is GetPaymentStatusError.RequestExpired -> AcceptPaymentState.Failure.RequestExpired(serviceError = serviceError)
        is GetPaymentStatusError.Generic -> AcceptPaymentState.Failure.Generic(serviceError = serviceError)
        is GetPaymentStatusError.GenericPaymentError -> AcceptPaymentState.Failure.GenericPaymentError(serviceError = serviceError)
        is GetPaymentStatusError.TryAgainWithDifferentCard -> AcceptPaymentState.Failure.TryAgainWithDifferentCard(serviceError = serviceError)
        is GetPaymentStatusError.FraudSuspected -> AcceptPaymentState.Failure.FraudSuspected(serviceError = serviceError)
        is GetPaymentStatusError.WebPaymentsDisabledForCard -> AcceptPaymentState.Failure.WebPaymentsDisabledForCard(serviceError = serviceError)
        is GetPaymentStatusError.ThreeDSecureTimedOut -> AcceptPaymentState.Failure.ThreeDSecureTimedOut(serviceError = serviceError)
    }
}
