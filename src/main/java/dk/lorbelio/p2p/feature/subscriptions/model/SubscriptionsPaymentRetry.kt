package dk.lorbelio.p2p.feature.subscriptions.model

/** The result of failed payment retry request */
sealed class SubscriptionsPaymentRetry {
    /**
     * Success carries no data, so one shared object stands for it.
     */
    object Success : SubscriptionsPaymentRetry()
    data class Error(val throwable: Throwable): SubscriptionsPaymentRetry()
}
