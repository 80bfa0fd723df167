/*
 * Supplies ViewInvoicePdfViewModel's inputs from a ViewInvoicePdfFragment. It provides an
 * InvoiceInteractor built on the fragment's context, plus the four values that newInstance stored
 * in the fragment's arguments. Every getter uses requireArguments, so the fragment must have been
 * created with arguments.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf

import app.action.NavigationDestination
import app.action.ResultScreen
import dk.lorbelio.p2p.feature.invoice.InvoiceInteractor
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository

abstract class ViewInvoicePdfModule {

    companion object {

        @JvmStatic
        fun provideInvoiceInteractor(invoiceRepository: InvoiceRepository,
                                     fragment: ViewInvoicePdfFragment): InvoiceInteractor {
            // requireContext throws if the fragment is not attached.
            return InvoiceInteractor(fragment.requireContext(), invoiceRepository)
        }

        @JvmStatic
        fun getProductType(fragment: ViewInvoicePdfFragment): NavigationDestination {
            val serializable = fragment.requireArguments().getSerializable("ARG_PRODUCT_TYPE")
            // The cast throws if the entry is missing or is not a NavigationDestination.
            return serializable as NavigationDestination
        }

        @JvmStatic
        fun getTapFrom(fragment: ViewInvoicePdfFragment): ResultScreen {
            val serializable = fragment.requireArguments().getSerializable("ARG_TAP_FROM")
            return serializable as ResultScreen
        }

        @JvmStatic
        fun getUrl(fragment: ViewInvoicePdfFragment): String {
            // Throws when newInstance was given a null url.
            return fragment.requireArguments().getString("ARG_URL")!!
        }

        @JvmStatic
        fun getUrlType(fragment: ViewInvoicePdfFragment): String {
            // Throws when newInstance was given a null urlType.
            return fragment.requireArguments().getString("ARG_URL_TYPE")!!
        }

    }

}
