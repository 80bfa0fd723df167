package dk.lorbelio.p2p.feature.invoice.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import dk.lorbelio.p2p.helper.model.Transaction
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Date

/**
 * The receipt of a paid, scheduled or closed invoice. A payment from a card carries cardDetails,
 * one from a bank account accountDetails. invoiceUrl and urlType point at the invoice document.
 * As a Transaction its id is the transaction id and its card fields are the card's, empty when missing.
 */
@Keep
@Parcelize
data class GetInvoiceReceiptResponse(
    val invoiceId: String,
    val invoiceNumber: String?,
    val invoiceIssuerName: String,
    val logo: String?,
    val totalAmount: BigDecimal,
    val currencyCode: String?,
    val paymentDate: Date?,
    val status: String,
    val cardDetails: CardDetails?,
    val accountDetails: AccountDetails?,
    val transactionDetails: TransactionDetails?,
    override val invoiceUrl: String,
    override val urlType: String
) : InvoiceProvider, Transaction, Parcelable {
    override val id: String
        get() = transactionDetails?.transactionId.orEmpty()
    override val cardType: String
        get() = cardDetails?.cardType.orEmpty()
    override val maskedCardNo: String
        get() = cardDetails?.maskedCardNumber.orEmpty()
    override val debAccount: String?
        get() = accountDetails?.number
    override val debAccountTp: String?
        get() = null
}
