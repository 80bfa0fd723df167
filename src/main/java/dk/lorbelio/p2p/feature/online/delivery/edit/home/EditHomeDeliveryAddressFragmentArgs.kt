/*
 * Holds the navigation arguments for the edit home delivery address screen and converts them to
 * and from a Bundle. toBundle writes the address and user delivery data under the keys "address"
 * and "userDeliveryData", plus the "isPaymentFlow" flag. fromBundle reads the same three keys
 * back, so any key renamed in one method must be renamed in the other. Missing or null values in
 * fromBundle raise IllegalArgumentException.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import java.io.Serializable

data class EditHomeDeliveryAddressFragmentArgs(
    val address: Address.Home,
    val userDeliveryData: UserDeliveryData,
    val isPaymentFlow: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check uses the declared class, not the instance; when a class is both Parcelable and
        // Serializable, the Parcelable path wins.
        if (Parcelable::class.java.isAssignableFrom(Address.Home::class.java)) {
            result.putParcelable("address", this.address as Parcelable)
        } else {
            // A type that is neither Parcelable nor Serializable fails here before anything is
            // put, so no partial value is stored for this key.
            if (!Serializable::class.java.isAssignableFrom(Address.Home::class.java)) {
                throw UnsupportedOperationException(Address.Home::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("address", this.address as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(UserDeliveryData::class.java)) {
            result.putParcelable("userDeliveryData", this.userDeliveryData as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(UserDeliveryData::class.java)) {
                throw UnsupportedOperationException(UserDeliveryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("userDeliveryData", this.userDeliveryData as Serializable)
        }
        result.putBoolean("isPaymentFlow", this.isPaymentFlow)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditHomeDeliveryAddressFragmentArgs {
            // Uses the app's class loader so the Bundle can rebuild the app's own Parcelable or
            // Serializable classes when they are read.
            bundle.classLoader = EditHomeDeliveryAddressFragmentArgs::class.java.classLoader
            if (bundle.containsKey("address")) {
                if (!Parcelable::class.java.isAssignableFrom(Address.Home::class.java) && !Serializable::class.java.isAssignableFrom(
                        Address.Home::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Address.Home::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here; a value of another type
                // fails the cast with ClassCastException instead.
                val address = bundle["address"] as Address.Home?
                    ?: throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("userDeliveryData")) {
                    if (!Parcelable::class.java.isAssignableFrom(UserDeliveryData::class.java) && !Serializable::class.java.isAssignableFrom(
                            UserDeliveryData::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(UserDeliveryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val userDeliveryData = bundle["userDeliveryData"] as UserDeliveryData?
                        ?: throw IllegalArgumentException("Argument \"userDeliveryData\" is marked as non-null but was passed a null value.")
                    // containsKey is needed because getBoolean returns false for a missing key,
                    // which would otherwise quietly turn a missing flag into false.
                    return if (bundle.containsKey("isPaymentFlow")) {
                        EditHomeDeliveryAddressFragmentArgs(address, userDeliveryData, bundle.getBoolean("isPaymentFlow"))
                    } else {
                        throw IllegalArgumentException("Required argument \"isPaymentFlow\" is missing and does not have an android:defaultValue")
                    }
                }
                // The checks are nested in order address, userDeliveryData, isPaymentFlow, so only
                // the first missing key is reported. For example, a bundle lacking both
                // userDeliveryData and isPaymentFlow fails here.
                throw IllegalArgumentException("Required argument \"userDeliveryData\" is missing and does not have an android:defaultValue")
            }
            // Reached when "address" is absent, whatever the other keys hold.
            throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
        }
    }
}
