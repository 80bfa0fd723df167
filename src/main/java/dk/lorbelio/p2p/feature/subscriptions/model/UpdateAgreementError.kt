package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why an agreement's payment source or status could not be changed.
 */
sealed class UpdateAgreementError {
    data class GenericError(val throwable: Throwable) : UpdateAgreementError()
}
