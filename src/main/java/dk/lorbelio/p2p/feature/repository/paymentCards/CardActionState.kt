/*
 * State of a card action: idle, or failed with its throwable.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

sealed class CardActionState {
    object Idle : CardActionState()
    data class Error(val throwable: Throwable) : CardActionState()
}
