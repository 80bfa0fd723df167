/*
 * Static helpers for ConfirmInvoiceFragment. Two of them read the invoice and issuer ids from its
 * arguments, and one builds its receipts control. requireArguments and the non-null assertion make
 * the id getters throw when there is no arguments bundle or the key is missing or null.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import android.content.res.Resources
import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptControl
import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptViewModel

abstract class InvoiceConfirmFragmentUtils {

    companion object {
        @JvmStatic
        fun getInvoiceId(fragment: ConfirmInvoiceFragment): String = fragment.requireArguments().getString("INVOICE_ID")!!

        @JvmStatic
        fun getInvoiceIssuerId(fragment: ConfirmInvoiceFragment): String = fragment.requireArguments().getString("INVOICE_ISSUER_ID")!!

        /**
         * Each call builds a fresh ReceiptViewModel and ReceiptControl, and nothing is cached on
         * the fragment.
         */
        @JvmStatic
        fun createReceiptsPresenter(fragment: ConfirmInvoiceFragment): ReceiptControl {
            val resources: Resources = fragment.resources
            val viewModel = ReceiptViewModel(resources, false)
            // The fragment supplies both the resources and the parent of the receipts control.
            return ReceiptControl(viewModel = viewModel, parent = fragment)

        }

    }

}
