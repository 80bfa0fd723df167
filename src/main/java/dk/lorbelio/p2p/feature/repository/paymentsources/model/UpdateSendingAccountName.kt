/*
 * Outcome of renaming a sending account: success, or an error carrying its cause.
 */
package dk.lorbelio.p2p.feature.repository.paymentsources.model

sealed class UpdateSendingAccountName {
    object Success : UpdateSendingAccountName()
    data class Error(val throwable: Throwable) : UpdateSendingAccountName()
}
