/*
 * Selects between an error-styled Toast (Error) and a Snackbar (any other type).
 */
package dk.lorbelio.p2p.feature.notify

sealed class NotifyType {
    object Success : NotifyType()
    object Error : NotifyType()
}
