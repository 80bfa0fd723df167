package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why a one-off payment receipt could not be loaded.
 */
sealed class GetSubscriptionsReceiptError {
    data class GenericError(val throwable: Throwable) : GetSubscriptionsReceiptError()
}
