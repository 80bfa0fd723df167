/*
 * Reports an agreement update result: a data-free Success singleton, or an Error carrying the
 * throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

sealed class SubscriptionsAgreementUpdate {
    object Success : SubscriptionsAgreementUpdate()
    data class Error(val throwable: Throwable) : SubscriptionsAgreementUpdate()
}
