/*
 * Reads the payment date from the success fragment's arguments. The cast throws if the entry is
 * missing or not a Date.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import java.util.Date

abstract class PaymentDateFragmentUtils {

    companion object {
        @JvmStatic
        fun getPaymentDate(fragment: InvoiceConfirmSuccessFragment): Date {
            return fragment.requireArguments().getSerializable("PAYMENT_DATE") as Date
        }
    }

}
