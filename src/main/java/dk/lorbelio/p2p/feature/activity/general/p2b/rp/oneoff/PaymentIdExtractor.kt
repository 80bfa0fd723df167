/*
 * Reads the payment id from the one-off receipt fragment's navigation arguments, throwing
 * IllegalArgumentException when the id is missing or null.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff

/**
 * `SafeArgs` Extractor for one-off receipt fragment
 */
abstract class PaymentIdExtractor {
    companion object {
        @JvmStatic
        fun getPaymentId(fragment: SubscriptionsOneOffReceiptFragment): String {
            val payload = SubscriptionsOneOffReceiptFragmentArgs.fromBundle(
                    fragment.requireArguments()
            )

            return payload.paymentId
        }
    }
}
