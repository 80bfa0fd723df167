package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

/**
 * What the confirm step shows before paying an invoice: issuer, amount, the due date and the last
 * date a payment may be set for (expirationDate). invoiceUrl and urlType point at the document.
 */
@Keep
data class GetPaymentSummaryResponse(
    val invoiceId: String,
    val invoiceIssuerName: String?,
    val logoUrl: String?,
    val totalAmount: BigDecimal,
    val currencyCode: String?,
    val dueDate: Date?,
    val expirationDate: Date?,
    override val invoiceUrl: String,
    override val urlType: String
) : InvoiceProvider
