/*
 * Three outcomes as the names state; only RetentionPeriodNotPassed carries a message.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

sealed class CancellationResult {
    object Success : CancellationResult()
    data class RetentionPeriodNotPassed(val message: String) : CancellationResult()
    object Dismissed : CancellationResult()
}
