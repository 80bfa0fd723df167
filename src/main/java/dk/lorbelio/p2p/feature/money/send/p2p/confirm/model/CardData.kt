/*
 * Holds a card's masked number, type and A2A flag; only cardName may be null.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

data class CardData(
    val maskedCardNumber: String,
    val cardType: String,
    val isA2A: Boolean,
    val cardName: String?
)
