/*
 * Holds the two navigation arguments of the retry-payment screen, a payment id and an
 * agreement-link flag, and converts them to and from an Android Bundle under the keys "paymentId"
 * and "agreementLink". fromBundle reverses toBundle and rejects any bundle that lacks either key
 * or holds a null id. equals and hashCode use both fields, so two instances read from equal
 * bundles compare equal.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry

import android.os.Bundle
import androidx.navigation.NavArgs

class RetryPaymentFragmentArgs(
	val paymentId: String,
	val agreementLink: Boolean
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("paymentId", this.paymentId)
		result.putBoolean("agreementLink", this.agreementLink)
		return result
	}

	override

	fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RetryPaymentFragmentArgs) return false
		if (paymentId != other.paymentId) return false
		if (agreementLink != other.agreementLink) return false
		return true
	}

	override

	fun hashCode(): Int {
		var result = paymentId.hashCode()
		// Mixes the flag into the id hash as 1 or 0, so for an id hashing to 5, true gives 156 and
		// false gives 155.
		result = 31 * result + if (agreementLink) 1 else 0
		return result
	}

	override

	fun toString(): String {
		return "SubscriptionsRecurringRetryPaymentFragmentArgs(paymentId=$paymentId, agreementLink=$agreementLink)"
	}

	companion object {
		@JvmStatic

		fun fromBundle(bundle: Bundle): RetryPaymentFragmentArgs {
			// Sets the class loader on the bundle before any value is read from it.
			bundle.classLoader = RetryPaymentFragmentArgs::class.java.classLoader
			val __paymentId : String?
			if (bundle.containsKey("paymentId")) {
				__paymentId = bundle.getString("paymentId")
				// The key can be present while mapped to null, which the non-null property cannot
				// hold.
				if (__paymentId == null) {
					throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
			}
			val __agreementLink : Boolean
			// getBoolean returns false for an absent key, so without this check a missing flag
			// would pass as false.
			if (bundle.containsKey("agreementLink")) {
				__agreementLink = bundle.getBoolean("agreementLink")
			} else {
				throw IllegalArgumentException("Required argument \"agreementLink\" is missing and does not have an android:defaultValue")
			}
			return RetryPaymentFragmentArgs(__paymentId, __agreementLink)
		}
	}
}
