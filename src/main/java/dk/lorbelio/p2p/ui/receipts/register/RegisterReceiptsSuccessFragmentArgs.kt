/*
 * Rebuilds the success screen's single required flag, isExisting, from a navigation Bundle. It
 * throws IllegalArgumentException when the key is absent, because this argument has no default.
 */
package dk.lorbelio.p2p.ui.receipts.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterReceiptsSuccessFragmentArgs(
    val isExisting: Boolean,
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterReceiptsSuccessFragmentArgs {
            bundle.setClassLoader(RegisterReceiptsSuccessFragmentArgs::class.java.classLoader)
            val __isExisting : Boolean
            // This check matters because getBoolean would otherwise silently return false for a
            // missing flag.
            if (bundle.containsKey("isExisting")) {
                __isExisting = bundle.getBoolean("isExisting")
            } else {
                throw IllegalArgumentException("Required argument \"isExisting\" is missing and does not have an android:defaultValue")
            }
            return RegisterReceiptsSuccessFragmentArgs(__isExisting)
        }
    }
}
