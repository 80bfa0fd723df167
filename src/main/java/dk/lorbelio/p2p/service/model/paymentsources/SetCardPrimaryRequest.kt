package dk.lorbelio.p2p.service.model.paymentsources

/**
 * The body that makes a card the one the user pays with by default.
 */
data class SetCardPrimaryRequest(val cardId: String)
