/*
 * Holds the arguments of the membership detail screen and rebuilds them from a Bundle via
 * fromBundle. The membership must be present and non-null, while the token falls back to an empty
 * string when its key is absent. Each failed check throws rather than returning partial arguments.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.loyalty.model.Membership
import java.io.Serializable

data class LoyaltyMembershipDetailFragmentArgs(
    val membership: Membership,
    val loyaltyTokenToAdd: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyMembershipDetailFragmentArgs {
            // Setting the class loader lets parcelable values in the bundle be unmarshalled with
            // this app's classes, not the framework's default loader.
            bundle.classLoader = LoyaltyMembershipDetailFragmentArgs::class.java.classLoader
            val __membership : Membership?
            if (bundle.containsKey("membership")) {
                // The type check runs at runtime, and a Membership that is neither Parcelable nor
                // Serializable makes every call throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Membership::class.java) || Serializable::class.java.isAssignableFrom(Membership::class.java)) {
                    // A key that is present but holds null is rejected the same way as a missing
                    // key, with IllegalArgumentException.
                    __membership = bundle.get("membership") as Membership?
                    if (__membership == null) {
                        throw IllegalArgumentException("Argument \"membership\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Membership::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"membership\" is missing and does not have an android:defaultValue")
            }
            val __loyaltyTokenToAdd : String?
            if (bundle.containsKey("loyaltyTokenToAdd")) {
                __loyaltyTokenToAdd = bundle.getString("loyaltyTokenToAdd")
                if (__loyaltyTokenToAdd == null) {
                    throw IllegalArgumentException("Argument \"loyaltyTokenToAdd\" is marked as non-null but was passed a null value.")
                }
            } else {
                __loyaltyTokenToAdd = ""
            }
            return LoyaltyMembershipDetailFragmentArgs(__membership, __loyaltyTokenToAdd)
        }
    }
}
