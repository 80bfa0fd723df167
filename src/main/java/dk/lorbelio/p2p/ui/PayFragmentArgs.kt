/*
 * Converts two boolean navigation flags to and from a Bundle, both defaulting to false. toBundle
 * always writes both keys, and fromBundle uses false for any key that is absent.
 */
package dk.lorbelio.p2p.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayFragmentArgs(
    val isAppSwitch: Boolean = false,
    val isFromScanActivity: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("isAppSwitch", this.isAppSwitch)
        __result.putBoolean("isFromScanActivity", this.isFromScanActivity)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayFragmentArgs {
            bundle.setClassLoader(PayFragmentArgs::class.java.classLoader)
            val __appSwitch : Boolean
            if (bundle.containsKey("isAppSwitch")) {
                // getBoolean returns false if the stored value is not a Boolean, so a mistyped
                // value reads the same as an absent key.
                __appSwitch = bundle.getBoolean("isAppSwitch")
            } else {
                __appSwitch = false
            }
            val __fromScanActivity : Boolean
            if (bundle.containsKey("isFromScanActivity")) {
                __fromScanActivity = bundle.getBoolean("isFromScanActivity")
            } else {
                __fromScanActivity = false
            }
            return PayFragmentArgs(
                isAppSwitch = __appSwitch,
                isFromScanActivity = __fromScanActivity
            )
        }
    }
}
