package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView.ReceiptDetails2
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.AccountData
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.CardData
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.request.service.model.Payer
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.service.model.ServiceError
import java.math.BigDecimal
import java.util.Date

/**
 * A request receipt as the receipt screens show it: for the requester one payer per request of the
 * group, for the payer the requester. cardData and accountNumber are the payment source as text
 * (masked card number and card type); cardDataObject and accountData the same source as the
 * backend sent it, read for the details row.
 */
data class RequestReceipt(
    val transactionId: String,
    val title: String,
    val amount: BigDecimal,
    val payers: List<Payer>,
    val message: String?,
    val imageId: String?,
    val date: Date,
    val status: RequestReceiptStatus,
    val type: RequestReceiptType,
    val error: ServiceError?,
    val originatingTransactionId: String?,
    val cardData: String,
    val accountNumber: String,
    val cardDataObject: CardData? = null,
    val accountData: AccountData? = null
)

/**
 * The details row under a request receipt: the payer's sending account or card, or only the
 * transaction id when the receipt names no payment source.
 */
fun RequestReceipt.mapTransactionDetailsToReceiptDetails(): ReceiptDetails2 = when {
    accountData != null -> ReceiptDetails2.TransactionDetails2.SendingAccountTransaction(
        accountData.accountName,
        accountData.accountNumber,
        accountData.bankIdentifier,
        transactionId
    )
    cardDataObject != null && cardDataObject.isA2A -> ReceiptDetails2.TransactionDetails2.AccountToAccountTransaction(
        cardDataObject.cardType,
        cardDataObject.maskedCardNumber,
        transactionId
    )
    cardDataObject != null -> ReceiptDetails2.TransactionDetails2.CardTransaction(
        cardDataObject.cardType,
        cardDataObject.maskedCardNumber,
        transactionId
    )
    else -> ReceiptDetails2.TransactionDetails2.Id(transactionId)
}
