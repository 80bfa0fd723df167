/*
 * Holds the start fragment's three navigation arguments and converts them to and from a Bundle.
 * They are stored under the fixed keys "hasDeliveryEmail", "hasDeliveryHomeAddress" and
 * "userIdentityData", so toBundle and fromBundle must agree on these strings. fromBundle rejects a
 * bundle that lacks any key or holds null identity data. The fragment calls fromBundle on its
 * arguments every time it reads one of the values.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import java.io.Serializable

data class RegisterDeliveryStartFragmentArgs(
    val hasDeliveryEmail: Boolean,
    val hasDeliveryHomeAddress: Boolean,
    val userIdentityData: UserIdentityData
) : NavArgs {
    /**
     * The casts below run only after isAssignableFrom has confirmed that UserIdentityData
     * implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasDeliveryEmail", this.hasDeliveryEmail)
        result.putBoolean("hasDeliveryHomeAddress", this.hasDeliveryHomeAddress)
        // Parcelable is tried before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither makes this call throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
            result.putParcelable("userIdentityData", this.userIdentityData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
            result.putSerializable("userIdentityData", this.userIdentityData as Serializable)
        } else {
            throw UnsupportedOperationException(UserIdentityData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterDeliveryStartFragmentArgs {
            // Sets the class loader so that a parcelled or serialized UserIdentityData can be read
            // back with this module's classes.
            bundle.classLoader = RegisterDeliveryStartFragmentArgs::class.java.classLoader
            val __hasDeliveryEmail : Boolean
            // getBoolean returns false for an absent key, so containsKey is what tells a missing
            // argument apart from a stored false.
            if (bundle.containsKey("hasDeliveryEmail")) {
                __hasDeliveryEmail = bundle.getBoolean("hasDeliveryEmail")
            } else {
                throw IllegalArgumentException("Required argument \"hasDeliveryEmail\" is missing and does not have an android:defaultValue")
            }
            val __hasDeliveryHomeAddress : Boolean
            if (bundle.containsKey("hasDeliveryHomeAddress")) {
                __hasDeliveryHomeAddress = bundle.getBoolean("hasDeliveryHomeAddress")
            } else {
                throw IllegalArgumentException("Required argument \"hasDeliveryHomeAddress\" is missing and does not have an android:defaultValue")
            }
            val __userIdentityData : UserIdentityData?
            if (bundle.containsKey("userIdentityData")) {
                if (Parcelable::class.java.isAssignableFrom(UserIdentityData::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit check
                    // below instead of failing inside the cast.
                    __userIdentityData = bundle.get("userIdentityData") as UserIdentityData?
                } else {
                    throw UnsupportedOperationException(UserIdentityData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userIdentityData == null) {
                    throw IllegalArgumentException("Argument \"userIdentityData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userIdentityData\" is missing and does not have an android:defaultValue")
            }
            // All three locals are assigned here, and userIdentityData is known to be non-null
            // because the null case threw above.
            return RegisterDeliveryStartFragmentArgs(__hasDeliveryEmail,
                    __hasDeliveryHomeAddress, __userIdentityData)
        }
    }
}
