/*
 * Holds the three required string navigation arguments for the WeShare receipt screen. toBundle
 * and fromBundle convert them to and from a Bundle, with each property name used as its key.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

import android.os.Bundle
import androidx.navigation.NavArgs

data class WeShareReceiptFragmentArgs (
    val payKey: String,
    val payType: String,
    val subType: String
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones fromBundle reads, or reading the arguments back fails.
        result.putString("payKey", this.payKey)
        result.putString("payType", this.payType)
        result.putString("subType", this.subType)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("TestFunctionName", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): WeShareReceiptFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = WeShareReceiptFragmentArgs::class.java.classLoader
            // Arguments are checked in the order payKey, payType, subType. A missing key or a null
            // value throws IllegalArgumentException, so only the first bad argument is reported.
            val __payKey : String?
            if (bundle.containsKey("payKey")) {
                __payKey = bundle.getString("payKey")
                if (__payKey == null) {
                    throw IllegalArgumentException("Argument \"payKey\" is marked as non-null but was passed a null value.")
                }
            } else {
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
            val __subType : String?
            if (bundle.containsKey("subType")) {
                __subType = bundle.getString("subType")
                if (__subType == null) {
                    throw IllegalArgumentException("Argument \"subType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subType\" is missing and does not have an android:defaultValue")
            }
            // This is reached only when all three values are non-null.
            return WeShareReceiptFragmentArgs(__payKey, __payType, __subType)
        }
    }
}
