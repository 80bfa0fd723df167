/*
 * Carries the one required navigation argument, userName, and rebuilds it from a Bundle.
 */
package dk.lorbelio.p2p.feature.onboarding.pin

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingPinFragmentArgs(
    val userName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingPinFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(OnboardingPinFragmentArgs::class.java.classLoader)
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            return OnboardingPinFragmentArgs(__userName)
        }
    }
}
