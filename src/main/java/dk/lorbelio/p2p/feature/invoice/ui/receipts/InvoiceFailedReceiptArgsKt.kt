/*
 * Static helpers that parse a fragment's argument bundle through
 * InvoiceFailedReceiptFragmentArgs.fromBundle and return one field each. Each call parses the
 * bundle again and throws when a required argument is missing or null.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse

abstract class InvoiceFailedReceiptArgs {
    companion object {
        @JvmStatic
        fun getInvoiceId(fragment: InvoiceFailedReceiptFragment): String? = InvoiceFailedReceiptFragmentArgs.fromBundle(fragment.requireArguments()).invoiceId

        @JvmStatic
        fun getInvoiceReceipt(fragment: InvoiceFailedReceiptFragment): GetInvoiceReceiptResponse? = InvoiceFailedReceiptFragmentArgs.fromBundle(fragment.requireArguments()).invoiceReceipt
    }
}
