/*
 * Card state: idle, or an error holding the failure behind it.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

sealed class CardsState {
    object Idle : CardsState()
    data class Error(val throwable: Throwable) : CardsState()
}
