/*
 * Sealed error for confirming an agreement; GenericError wraps the failure's throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class ConfirmAgreementError {
    data class GenericError(val throwable: Throwable) : ConfirmAgreementError()
}
