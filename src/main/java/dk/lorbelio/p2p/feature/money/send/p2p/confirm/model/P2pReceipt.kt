package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView.ReceiptDetails2
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import java.math.BigDecimal
import java.util.Date

/**
 * A person-to-person receipt as the receipt screens show it. name, alias and profilePictureId
 * are the other party's. The four mainframe strings (debAccountTp ... cardType) are empty for
 * receipts from the REST backend.
 */
data class P2pReceipt(
    val id: String,
    val amount: BigDecimal,
    val currency: String,
    val timestamp: Date,
    val reference: String?,
    val message: String?,
    val name: String,
    val alias: String,
    val profilePictureId: String?,
    val cardData: CardData?,
    val accountData: AccountData?,
    val debAccountTp: String?,
    val debAccount: String?,
    val maskedCardNo: String?,
    val cardType: String?,
    val receiptType: P2pReceiptType,
    val imageId: String? = null
)

/**
 * The details row under the receipt: the sending account, the card (account-to-account or not),
 * or only the transaction id when the receipt names no payment source (the receiver's side).
 */
fun P2pReceipt.mapTransactionDetailsToReceiptDetails(): ReceiptDetails2 = when {
    accountData != null -> ReceiptDetails2.TransactionDetails2.SendingAccountTransaction(
        accountData.accountName,
        accountData.accountNumber,
        accountData.bankIdentifier,
        id
    )
    cardData != null && cardData.isA2A -> ReceiptDetails2.TransactionDetails2.AccountToAccountTransaction(
        cardData.cardType,
        cardData.maskedCardNumber,
        id
    )
    cardData != null -> ReceiptDetails2.TransactionDetails2.CardTransaction(
        cardData.cardType,
        cardData.maskedCardNumber,
        id
    )
    else -> ReceiptDetails2.TransactionDetails2.Id(id)
}
