package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import java.math.BigDecimal
import java.util.Date

/**
 * The receipt of a payment sent back (user-payment-reversals/{id}/receipt). The sender is the one
 * who sent the money back.
 */
data class P2pReversalReceiptResponse(
    val transactionId: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val timestamp: Date,
    val message: String?,
    val senderUserName: String,
    val senderAlias: String,
    val senderProfilePictureId: String?
)

/**
 * Arguments are positional; fields a reversal lacks get null or empty strings.
 */
fun P2pReversalReceiptResponse.toP2pReceipt(): P2pReceipt = P2pReceipt(
    transactionId,
    amount,
    currencyCode,
    timestamp,
    null,
    message,
    senderUserName,
    senderAlias,
    senderProfilePictureId,
    null,
    null,
    "",
    "",
    "",
    "",
    P2pReceiptType.Reversal
)
