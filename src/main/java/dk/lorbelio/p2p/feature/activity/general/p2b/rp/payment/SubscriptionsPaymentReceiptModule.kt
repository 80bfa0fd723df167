/*
 * Reads the payment id for the receipt view model from the fragment's arguments; fromBundle throws
 * when an argument is missing.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment

abstract class SubscriptionsPaymentReceiptModule {

    companion object {
        @JvmStatic
        fun getPaymentId(fragment: SubscriptionsPaymentReceiptFragment): String {
            return SubscriptionsPaymentReceiptFragmentArgs.fromBundle(fragment.requireArguments()).paymentId
        }
    }
}
