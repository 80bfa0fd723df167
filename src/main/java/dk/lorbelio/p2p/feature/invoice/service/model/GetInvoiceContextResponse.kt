/*
 * Holds one invoice's details returned for an invoice-context request: identifiers, dates,
 * articles, a list of VAT totals, amounts in one currency code, and issuer and merchant data.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import java.math.BigDecimal

/**
 * Only comment and merchantVatNumber are nullable, defaulting to null; invoiceUrl and urlType
 * fulfil the InvoiceProvider contract.
 */
data class GetInvoiceContextResponse (
    val invoiceId: String,
    val invoiceNumber: String,
    val issueDate: String,
    val dueDate: String,
    val comment: String? = null,
    val invoiceArticles: List<InvoiceArticle>,
    val currencyCode: String,
    val totalAmount: BigDecimal,
    val invoiceVatTotals: List<InvoiceVatTotal>,
    val totalVatAmount: BigDecimal,
    val totalAmountExcludingVat: BigDecimal,
    val merchantId: String,
    val invoiceIssuerId: String,
    val invoiceIssuerName: String,
    val invoiceIssuerAddress: String,
    val invoiceIssuerZipcode: String,
    val invoiceIssuerCity: String,
    val merchantIsoCountryCode: String,
    val merchantVatNumber: String? = null,
    val logoUrl: String,
    override val invoiceUrl: String,
    override val urlType: String
    ) : InvoiceProvider
