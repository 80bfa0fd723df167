package dk.lorbelio.p2p.feature.card.psp.js

/**
 * A card the payment page accepted, as PspJavascriptBridge.onSuccess receives it: the page passes
 * the values in this order, and the 3-D Secure fields are empty when it sends none.
 */
data class PspPaymentResult(
    val ticket: String,
    val cardNumberMasked: String,
    val prefix: String,
    val cardType: String,
    val checksum: String,
    val expirationDate: String,
    val threeDToken: String,
    val transactionId: String,
    val threeDMerchant: String
)
