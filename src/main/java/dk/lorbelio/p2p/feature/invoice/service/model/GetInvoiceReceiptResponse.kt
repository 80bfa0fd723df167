package dk.lorbelio.p2p.feature.invoice.service.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Date

/**
 * The receipt of a paid, scheduled or closed invoice. A payment from a card carries cardDetails,
 * one from a bank account accountDetails. invoiceUrl and urlType point at the invoice document.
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
) : InvoiceProvider, Parcelable
