/*
 * Carries the receipt screen's two navigation arguments, paymentId and agreementLink, to and from
 * a Bundle under those same keys. toBundle writes both values. fromBundle requires both keys and
 * throws IllegalArgumentException for a missing key or a null paymentId, so incomplete arguments
 * never produce an instance.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionsPaymentReceiptFragmentArgs(
    val paymentId: String,
    val agreementLink: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentId", this.paymentId)
        result.putBoolean("agreementLink", this.agreementLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsPaymentReceiptFragmentArgs {
            // Sets the class loader on the bundle before any value is read.
            bundle.classLoader = SubscriptionsPaymentReceiptFragmentArgs::class.java.classLoader
            val __paymentId : String?
            if (bundle.containsKey("paymentId")) {
                __paymentId = bundle.getString("paymentId")
                if (__paymentId == null) {
                    throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
            }
            val __agreementLink : Boolean
            // The key check matters because getBoolean returns false for an absent key, which
            // would hide a missing argument.
            if (bundle.containsKey("agreementLink")) {
                __agreementLink = bundle.getBoolean("agreementLink")
            } else {
                throw IllegalArgumentException("Required argument \"agreementLink\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionsPaymentReceiptFragmentArgs(__paymentId, __agreementLink)
        }
    }
}
