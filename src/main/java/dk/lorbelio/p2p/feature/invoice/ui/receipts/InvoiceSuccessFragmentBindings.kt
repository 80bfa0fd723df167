/*
 * Static helpers that read the success fragment's arguments and build its receipt view. Each
 * getter parses the whole argument Bundle through InvoiceSuccessFragmentArgs.fromBundle and
 * returns one field, so it throws when the arguments are absent or incomplete. createView pairs a
 * new ReceiptViewModel, built with the account-to-account flag set to true, with a ReceiptControl
 * bound to the fragment.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo

/**
 * Here you will find helpers for binding fragments to views, and getting the arguments of a fragment
 */
abstract class InvoiceSuccessFragmentBindings {
    companion object InvoiceSuccessFragmentBindingsFactory {
        @JvmStatic
        fun getActivityInfo(fragment: InvoiceSuccessFragment): InvoiceActivityInfo? {
            val storeBundle = fragment.requireArguments()
            return InvoiceSuccessFragmentArgs.fromBundle(storeBundle).activityInfo
        }

        @JvmStatic
        fun getInvoiceReceipt(fragment: InvoiceSuccessFragment): GetInvoiceReceiptResponse {
            val storeBundle = fragment.requireArguments()
            return InvoiceSuccessFragmentArgs.fromBundle(storeBundle).invoiceReceipt
        }

        @JvmStatic
        fun createView(fragment: InvoiceSuccessFragment): ReceiptControl {
            val viewModel = ReceiptViewModel(fragment.resources, true)
            return ReceiptControl(viewModel, fragment)
        }
    }
}
