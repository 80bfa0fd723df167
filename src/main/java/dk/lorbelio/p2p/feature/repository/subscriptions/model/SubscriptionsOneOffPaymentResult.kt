/*
 * Models the outcome of completing a one-off payment: a bare Success or an Error subtype.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions.model

sealed class SubscriptionsOneOffPaymentResult {
    object Success: SubscriptionsOneOffPaymentResult()
    sealed class Error: SubscriptionsOneOffPaymentResult() {
        data class PaymentCancelled(val throwable: Throwable): Error()
        data class GenericError(val throwable: Throwable): Error()
        data class LimitsError(val throwable: Throwable): Error()
        /**
         * Unlike the other errors, this one carries no throwable.
         */
        object ReauthorizationRequired: Error()
    }
}
