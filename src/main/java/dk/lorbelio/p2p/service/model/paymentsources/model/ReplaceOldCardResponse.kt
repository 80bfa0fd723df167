package dk.lorbelio.p2p.service.model.paymentsources.model

/**
 * The answer of replacing an expired card with a new one: the id the card has now.
 */
data class ReplaceOldCardResponse(val cardId: String)
