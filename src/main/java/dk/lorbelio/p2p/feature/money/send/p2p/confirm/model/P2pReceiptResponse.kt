package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import java.math.BigDecimal
import java.util.Date

/**
 * The sender's receipt of a sent payment (send/{id}/sender-receipt): it names the receiver and
 * the payment source the money came from.
 */
data class P2pReceiptResponse(
    val transactionId: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val timestamp: Date,
    val reference: String?,
    val message: String?,
    val imageId: String?,
    val receiverUserName: String,
    val receiverAlias: String,
    val receiverProfilePictureId: String?,
    val cardData: CardData?,
    val accountData: AccountData?
)

fun P2pReceiptResponse.toP2pReceipt(): P2pReceipt = P2pReceipt(
    transactionId,
    amount,
    currencyCode,
    timestamp,
    reference,
    message,
    receiverUserName,
    receiverAlias,
    receiverProfilePictureId,
    cardData,
    accountData,
    "",
    "",
    "",
    "",
    P2pReceiptType.Sender,
    imageId
)
