package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why one agreement could not be loaded.
 */
sealed class GetSubscriptionsAgreementError {
    data class GenericError(val throwable: Throwable) : GetSubscriptionsAgreementError()
}
