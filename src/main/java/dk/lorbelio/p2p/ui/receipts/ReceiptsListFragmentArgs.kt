/*
 * Carries the receipt list screen's single required isForceLoad flag to and from a Bundle under
 * the key isForceLoad.
 */
package dk.lorbelio.p2p.ui.receipts

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiptsListFragmentArgs(
    val isForceLoad: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isForceLoad", this.isForceLoad)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptsListFragmentArgs {
            bundle.classLoader = ReceiptsListFragmentArgs::class.java.classLoader
            val __isForceLoad : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key;
            // with no default, a bundle without the key throws IllegalArgumentException.
            if (bundle.containsKey("isForceLoad")) {
                __isForceLoad = bundle.getBoolean("isForceLoad")
            } else {
                throw IllegalArgumentException("Required argument \"isForceLoad\" is missing and does not have an android:defaultValue")
            }
            return ReceiptsListFragmentArgs(__isForceLoad)
        }
    }
}
