package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why a pending agreement could not be loaded.
 */
sealed class GetPendingAgreementError {
    data class GenericError(val throwable: Throwable) : GetPendingAgreementError()
}
