/*
 * Turns the PIN screen's navigation Bundle into a data class. It fails fast with
 * IllegalArgumentException when userName is absent or null, so callers always get a non-null name.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegainAccessPinFragmentArgs(
        val userName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegainAccessPinFragmentArgs {
            bundle.classLoader = RegainAccessPinFragmentArgs::class.java.classLoader
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                // A key that is present but holds null is rejected apart from a missing key, so
                // each case gets its own message.
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            return RegainAccessPinFragmentArgs(__userName)
        }
    }
}
