/*
 * Holds an accepted invoice's id, payment status text and its receipt.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep

@Keep
data class AcceptInvoiceResponse(
    val invoiceId: String,
    val invoicePaymentStatus: String,
    val receipt: GetInvoiceReceiptResponse
)
