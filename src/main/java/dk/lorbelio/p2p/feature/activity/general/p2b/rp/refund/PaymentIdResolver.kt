/*
 * Reads the required paymentId argument from the fragment's bundle, throwing if the fragment has
 * no arguments.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund

internal abstract class PaymentIdResolver {

	companion object {

		@JvmStatic
		fun getPaymentId(
			fragment: SubscriptionsRefundReceiptFragment
		) : String {

			SubscriptionsRefundReceiptFragmentArgs
				.fromBundle(fragment.requireArguments())
				.run {
					return paymentId
				}
		}
	}
}
