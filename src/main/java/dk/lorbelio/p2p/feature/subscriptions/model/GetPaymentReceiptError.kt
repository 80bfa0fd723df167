package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why a subscription payment receipt could not be loaded.
 */
sealed class GetPaymentReceiptError {
    data class GenericError(val throwable: Throwable) : GetPaymentReceiptError()
}
