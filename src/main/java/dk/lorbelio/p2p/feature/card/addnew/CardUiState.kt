/*
 * Models the add-card screen state: idle, or a generic error with its cause.
 */
package dk.lorbelio.p2p.feature.card.addnew

sealed class CardUiState {
    object Idle : CardUiState()

    data class GenericError(
        val throwable: Throwable
    ) : CardUiState()
}
