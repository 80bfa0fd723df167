package dk.lorbelio.p2p.feature.subscriptions.model

/** Possible payment retry errors */
sealed class RetryPaymentError {
    /** Generic error where retry fails */
    data class GenericError(val throwable: Throwable) : RetryPaymentError()
}
