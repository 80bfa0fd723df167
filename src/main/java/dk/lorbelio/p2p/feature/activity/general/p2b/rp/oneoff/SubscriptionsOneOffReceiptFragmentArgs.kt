/*
 * Holds the receipt fragment's two navigation arguments and converts them to and from a Bundle
 * under the keys "paymentId" and "agreementLink". fromBundle requires both keys and rejects a null
 * paymentId.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionsOneOffReceiptFragmentArgs(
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
        fun fromBundle(bundle: Bundle): SubscriptionsOneOffReceiptFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = SubscriptionsOneOffReceiptFragmentArgs::class.java.classLoader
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
            if (bundle.containsKey("agreementLink")) {
                // Only the key's presence is checked; the stored boolean is taken as is.
                __agreementLink = bundle.getBoolean("agreementLink")
            } else {
                throw IllegalArgumentException("Required argument \"agreementLink\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionsOneOffReceiptFragmentArgs(__paymentId, __agreementLink)
        }
    }
}
