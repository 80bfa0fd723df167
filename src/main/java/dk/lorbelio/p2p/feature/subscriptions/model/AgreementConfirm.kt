/*
 * Result of confirming an agreement: success, or an error holding the failure.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class AgreementConfirm {
    object Success : AgreementConfirm()
    data class Error(val throwable: Throwable) : AgreementConfirm()
}
