/*
 * Pairs a fetched invoice receipt response with the invoice id it was requested for.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse

data class InvoiceReceiptData(
    val info: GetInvoiceReceiptResponse,
    val invoiceId: String
)
