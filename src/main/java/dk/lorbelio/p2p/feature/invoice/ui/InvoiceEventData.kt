package dk.lorbelio.p2p.feature.invoice.ui

import app.action.InvoiceEvent
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse

/**
 * The tracking data of an invoice: its merchant, the merchant's name and the invoice id.
 */
fun GetInvoiceContextResponse.toInvoiceDetails(): InvoiceEvent.CommonData =
    InvoiceEvent.CommonData(merchantId, invoiceIssuerName, invoiceId)

/**
 * The summary does not name the merchant, so the issuer id read with the invoice stands for it.
 */
fun GetPaymentSummaryResponse.toInvoiceDetailsFromSummary(invoiceIssuerId: String): InvoiceEvent.CommonData =
    InvoiceEvent.CommonData(invoiceIssuerId, invoiceIssuerName.orEmpty(), invoiceId)
