/*
 * Reads the arguments of the delivery email registration screen back out of a navigation Bundle.
 * fromBundle requires both keys. It throws IllegalArgumentException when either key is absent or
 * when the identity data is null. It throws UnsupportedOperationException when UserIdentityData is
 * neither Parcelable nor Serializable.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import java.io.Serializable

data class RegisterDeliveryEmailFragmentArgs(
    val userIdentityData: UserIdentityData,
    val hasDeliveryHomeAddress: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterDeliveryEmailFragmentArgs {
            // The bundle's class loader is set to this class's loader so that app-defined objects
            // stored in it, such as UserIdentityData, can be restored from their serialized form.
            bundle.classLoader = RegisterDeliveryEmailFragmentArgs::class.java.classLoader
            val __userIdentityData : UserIdentityData?
            if (bundle.containsKey("userIdentityData")) {
                // This check runs on the declared class at runtime, not on the value actually
                // stored under the key.
                if (Parcelable::class.java.isAssignableFrom(UserIdentityData::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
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
            val __hasDeliveryHomeAddress : Boolean
            if (bundle.containsKey("hasDeliveryHomeAddress")) {
                // Presence was checked first, so getBoolean returns the stored value here rather
                // than its false default.
                __hasDeliveryHomeAddress = bundle.getBoolean("hasDeliveryHomeAddress")
            } else {
                throw IllegalArgumentException("Required argument \"hasDeliveryHomeAddress\" is missing and does not have an android:defaultValue")
            }
            return RegisterDeliveryEmailFragmentArgs(userIdentityData = __userIdentityData,
                    hasDeliveryHomeAddress = __hasDeliveryHomeAddress)
        }
    }
}
