/*
 * Static helpers that read the payment and request ids from an OnlinePaymentReceiptFragment's
 * navigation arguments and build a ReceiptViewModel from the fragment's resources.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel

abstract class OnlinePaymentReceiptArgs {
    companion object {
        /**
         * Each getter parses the whole argument bundle again, and requireArguments throws if the
         * fragment has no arguments.
         */
        @JvmStatic
        fun getPaymentId(fragment: OnlinePaymentReceiptFragment) = OnlinePaymentReceiptFragmentArgs.fromBundle(fragment.requireArguments()).paymentId

        @JvmStatic
        fun getRequestId(fragment: OnlinePaymentReceiptFragment) = OnlinePaymentReceiptFragmentArgs.fromBundle(fragment.requireArguments()).requestId

        @JvmStatic
        fun createReceiptControl(fragment: OnlinePaymentReceiptFragment) = ReceiptViewModel(fragment.resources, true)
    }
}
