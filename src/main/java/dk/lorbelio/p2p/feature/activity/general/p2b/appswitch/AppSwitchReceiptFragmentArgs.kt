/*
 * Holds the three navigation arguments for the app-switch receipt screen and converts them to and
 * from a Bundle. toBundle stores each string under a key matching its property name. fromBundle
 * reads those same keys back and throws IllegalArgumentException if any key is missing or holds
 * null, because none of them has a default value.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch

import android.os.Bundle

data class AppSwitchReceiptFragmentArgs(
    val payKey: String,
    val payType: String,
    val paySubType: String
) : androidx.navigation.NavArgs {
    /**
     * These keys must match the ones fromBundle reads, or the round trip breaks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("payKey", this.payKey)
        result.putString("payType", this.payType)
        result.putString("paySubType", this.paySubType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppSwitchReceiptFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(AppSwitchReceiptFragmentArgs::class.java.classLoader)
            // Each argument is checked twice: containsKey tells a missing key apart from a key
            // that holds null, and each case gets its own message.
            val __payKey : String?
            if (bundle.containsKey("payKey")) {
                __payKey = bundle.getString("payKey")
                if (__payKey == null) {
                    throw IllegalArgumentException("Argument \"payKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle with payKey "abc" but no payType key gets past this block
                // and fails at the payType check.
                throw IllegalArgumentException("Required argument \"payKey\" is missing and does not have an android:defaultValue")
            }
            val __payType : String?
            if (bundle.containsKey("payType")) {
                __payType = bundle.getString("payType")
                if (__payType == null) {
                    throw IllegalArgumentException("Argument \"payType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payType\" is missing and does not have an android:defaultValue")
            }
            val __paySubType : String?
            if (bundle.containsKey("paySubType")) {
                __paySubType = bundle.getString("paySubType")
                if (__paySubType == null) {
                    throw IllegalArgumentException("Argument \"paySubType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paySubType\" is missing and does not have an android:defaultValue")
            }
            // This is reached only when all three strings are present and non-null, so the
            // constructor gets non-null values.
            return AppSwitchReceiptFragmentArgs(__payKey, __payType, __paySubType)
        }
    }
}
