/*
 * Reads an InvoiceFuturePaymentFragment's invoice id through its navigation args. It throws the
 * same exceptions they do when arguments or the id are missing.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

abstract class InvoiceIdFragmentUtils {

    companion object {
        @JvmStatic
        fun getInvoiceId(fragment: InvoiceFuturePaymentFragment): String {
            return InvoiceFuturePaymentFragmentArgs.fromBundle(fragment.requireArguments()).invoiceId
        }
    }
}
