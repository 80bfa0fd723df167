/*
 * Holds the two navigation arguments of the refund receipt screen and converts them to and from a
 * Bundle under the keys paymentId and agreementLink.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionsRefundReceiptFragmentArgs(
	val paymentId: String,
	val agreementLink: Boolean
) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): SubscriptionsRefundReceiptFragmentArgs {
			// The class loader is set before any value is read from the bundle.
			bundle.classLoader = SubscriptionsRefundReceiptFragmentArgs::class.java.classLoader
			with(bundle) {
				// A missing key and a present null string both throw IllegalArgumentException,
				// because the argument has no default.
				val paymentId = if (containsKey("paymentId")) {
					getString("paymentId") ?: throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
				} else {
					throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
				}

				// containsKey is checked first because getBoolean alone returns false for an
				// absent key.
				val agreementLink = if (containsKey("agreementLink")) {
					getBoolean("agreementLink")
				} else {
					throw IllegalArgumentException("Required argument \"agreementLink\" is missing and does not have an android:defaultValue")
				}

				return SubscriptionsRefundReceiptFragmentArgs(
					paymentId,
					agreementLink
				)
			}
		}
	}

	/**
	 * Uses the same keys as fromBundle, so fromBundle(args.toBundle()) rebuilds equal args.
	 */
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("paymentId", this.paymentId)
		result.putBoolean("agreementLink", this.agreementLink)
		return result
	}
}
