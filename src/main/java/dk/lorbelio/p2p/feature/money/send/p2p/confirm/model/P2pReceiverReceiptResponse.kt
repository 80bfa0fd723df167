package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import java.math.BigDecimal
import java.util.Date

/**
 * The receiver's receipt of a payment (send/{id}/receiver-receipt): it names the sender and
 * carries no payment source.
 */
data class P2pReceiverReceiptResponse(
    val transactionId: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val timestamp: Date,
    val message: String?,
    val imageId: String?,
    val senderUserName: String,
    val senderAlias: String,
    val senderProfilePictureId: String?
)

fun P2pReceiverReceiptResponse.toP2pReceipt(): P2pReceipt = P2pReceipt(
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
    P2pReceiptType.Receiver,
    imageId
)
