package dk.lorbelio.p2p.service.model.paymentsources.model

/**
 * The body that adds a card (or replaces an old one): the ticket and checksum from the card
 * registration, what is shown of the card, an optional name, and the 3-D Secure result when the
 * card was checked.
 */
data class AddCardRequest(
    val ticket: String,
    val checksum: String,
    val maskedCardNumber: String,
    val cardType: String,
    val prefix: String,
    val expirationDate: String,
    val issuingCountry: String,
    val cardName: String?,
    val threeDSecure: ThreeDSecureAuth?
)
