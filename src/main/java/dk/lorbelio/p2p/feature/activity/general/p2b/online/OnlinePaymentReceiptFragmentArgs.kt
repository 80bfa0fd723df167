/*
 * Typed navigation arguments for the online payment receipt screen, carrying two required non-null
 * strings. toBundle writes each value under its own property name as the key, and fromBundle reads
 * them back under the same keys. The key strings in both methods must match, or a bundle written
 * by one cannot be read by the other.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnlinePaymentReceiptFragmentArgs(
    val paymentId: String,
    val requestId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentId", this.paymentId)
        result.putString("requestId", this.requestId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlinePaymentReceiptFragmentArgs {
            bundle.classLoader = OnlinePaymentReceiptFragmentArgs::class.java.classLoader
            val __paymentId : String
            // A missing key and a key mapped to null both throw IllegalArgumentException. A bundle
            // that lacks either id therefore never yields an instance.
            if (bundle.containsKey("paymentId")) {
                __paymentId = bundle.getString("paymentId")
                    ?: throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
            }
            val __requestId : String
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                    ?: throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            // Both ids are checked first, so an error in paymentId is reported before requestId is
            // looked at.
            return OnlinePaymentReceiptFragmentArgs(__paymentId, __requestId)
        }
    }
}
