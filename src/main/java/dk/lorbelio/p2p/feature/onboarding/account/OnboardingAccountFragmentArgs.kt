/*
 * Rebuilds this fragment's navigation arguments from a Bundle. fromBundle requires a non-null
 * "country" entry and throws IllegalArgumentException when it is missing or null.
 * OnboardingAccountHelper.getCountry reads the country through it.
 */
package dk.lorbelio.p2p.feature.onboarding.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.Country
import java.io.Serializable

data class OnboardingAccountFragmentArgs(
    val country: Country
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingAccountFragmentArgs {
            val __country : Country?
            bundle.setClassLoader(OnboardingAccountFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("country")) {
                // Reading is only allowed when Country is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(Country::class.java) ||
                    Serializable::class.java.isAssignableFrom(Country::class.java)
                ) {
                    __country = bundle.get("country") as Country?
                } else {
                    throw UnsupportedOperationException(
                        Country::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__country == null) {
                    throw IllegalArgumentException(
                        "Argument \"country\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"country\" is missing and does not have an android:defaultValue")
            }
            return OnboardingAccountFragmentArgs(__country)
        }
    }
}
