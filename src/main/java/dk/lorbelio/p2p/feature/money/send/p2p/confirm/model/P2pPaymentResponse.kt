package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

/**
 * Answer to the send call: only the id of the payment, whose receipt is fetched next.
 */
data class P2pPaymentResponse(
    val paymentId: String
)
