/*
 * Holds the one-off payment fragment's four navigation arguments and converts them to and from a
 * Bundle, keyed by the property names. toBundle always writes all four keys, and fromBundle reads
 * them back in the same order, so the key strings in both methods must stay identical.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionsOneOffPaymentFragmentArgs(
    val agreementId: String,
    val paymentId: String,
    val shouldPrintReceipt: Boolean,
    val isFromPush: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The two strings are non-null properties, so no null value is ever written.
        val result = Bundle()
        result.putString("agreementId", this.agreementId)
        result.putString("paymentId", this.paymentId)
        result.putBoolean("shouldPrintReceipt", this.shouldPrintReceipt)
        result.putBoolean("isFromPush", this.isFromPush)
        return result
    }

    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsOneOffPaymentFragmentArgs {
            // Set before any value is read, so the bundle uses this class's loader when it unpacks
            // its contents.
            bundle.classLoader = SubscriptionsOneOffPaymentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("agreementId")) {
                throw IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue")
            } else {
                // A key that is present but maps to null gets its own error, separate from a key
                // that is missing.
                val agreementId = bundle.getString("agreementId")
                    ?: throw IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.")
                return if (!bundle.containsKey("paymentId")) {
                    throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
                } else {
                    val paymentId = bundle.getString("paymentId")
                        ?: throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
                    // Checks run in declaration order and stop at the first failure. For example,
                    // a bundle with agreementId, paymentId and isFromPush but no
                    // shouldPrintReceipt throws here.
                    return if (!bundle.containsKey("shouldPrintReceipt")) {
                        throw IllegalArgumentException("Required argument \"shouldPrintReceipt\" is missing and does not have an android:defaultValue")
                    } else {
                        // The containsKey check above is what makes this required, because
                        // getBoolean returns false for an absent key, which looks the same as a
                        // real false.
                        val shouldPrintReceipt = bundle.getBoolean("shouldPrintReceipt")
                        return if (!bundle.containsKey("isFromPush")) {
                            throw IllegalArgumentException("Required argument \"isFromPush\" is missing and does not have an android:defaultValue")
                        } else {
                            val isFromPush = bundle.getBoolean("isFromPush")
                            // Reached only when all four keys are present and both strings are
                            // non-null.
                            SubscriptionsOneOffPaymentFragmentArgs(agreementId, paymentId, shouldPrintReceipt, isFromPush)
                        }
                    }
                }
            }
        }
    }
}
