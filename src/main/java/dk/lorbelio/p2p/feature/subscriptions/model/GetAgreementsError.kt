package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why the agreement list could not be loaded; the failing Throwable is kept.
 */
sealed class GetAgreementsError {
    data class GenericError(val throwable: Throwable) : GetAgreementsError()
}
