/*
 * Holds the single navigation argument for the identity step, identityNumberType, rebuilt from a
 * Bundle by fromBundle. Equality, hash code and string form depend only on that value. fromBundle
 * throws when the key is missing or holds null, and it throws when the type cannot be stored in a
 * Bundle.
 */
package dk.lorbelio.p2p.feature.onboarding.identity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import java.io.Serializable

internal class OnboardingIdentityFragmentArgs(
    val identityNumberType: IdentityNumberType
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingIdentityFragmentArgs) return false
        if (identityNumberType != other.identityNumberType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = identityNumberType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingIdentityFragmentArgs(" +
            "identityNumberType=$identityNumberType" +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingIdentityFragmentArgs {
            // Uses this class's loader so the Bundle can unmarshal the app's own
            // IdentityNumberType.
            bundle.setClassLoader(OnboardingIdentityFragmentArgs::class.java.classLoader)
            val __identityNumberType : IdentityNumberType
            if (bundle.containsKey("identityNumberType")) {
                // Checks the declared class, not the stored value; enums pass because every Kotlin
                // enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(IdentityNumberType::class.java) ||
                    Serializable::class.java.isAssignableFrom(IdentityNumberType::class.java)) {
                    // A stored null throws IllegalArgumentException, and a value of another type
                    // fails the cast with ClassCastException.
                    __identityNumberType = bundle.get("identityNumberType") as IdentityNumberType?
                        ?: throw IllegalArgumentException("Argument \"identityNumberType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(IdentityNumberType::
                    class.java.name + " must implement Parcelable or Serializable " +
                        "or must be an Enum.")
                }
            } else {
                // There is no default value, so a missing key always fails.
                throw IllegalArgumentException("Required argument \"identityNumberType\" is missing and does not have an android:defaultValue")
            }
            return OnboardingIdentityFragmentArgs(__identityNumberType)
        }
    }
}
