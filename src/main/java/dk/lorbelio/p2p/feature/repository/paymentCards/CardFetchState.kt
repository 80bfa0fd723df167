/*
 * State of a card fetch: idle, or failed with a throwable.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

sealed class CardFetchState {
    object Idle : CardFetchState()
    /**
     * Not a data class, so two failures compare equal only when they are the same instance.
     */
    class Failure(val throwable: Throwable) : CardFetchState()
}
