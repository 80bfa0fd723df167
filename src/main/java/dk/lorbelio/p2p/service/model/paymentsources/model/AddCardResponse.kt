package dk.lorbelio.p2p.service.model.paymentsources.model

/**
 * The answer of adding a card: the id the new card got.
 */
data class AddCardResponse(val cardId: String)
