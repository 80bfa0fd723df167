package dk.lorbelio.p2p.feature.identification.missingaddress.success

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.AddressState
import java.io.Serializable

/**
 * Navigation arguments for the success screen. addressState is required and never null.
 */
data class MissingAddressSuccessFragmentArgs(val addressState: AddressState) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MissingAddressSuccessFragmentArgs {
            // The bundle's class loader is set first so the stored AddressState can be rebuilt
            // with this app's classes.
            bundle.classLoader =
                MissingAddressSuccessFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are reported separately. Both throw
            // IllegalArgumentException.
            if (!bundle.containsKey("addressState")) {
                throw IllegalArgumentException("Required argument \"addressState\" is missing and does not have an android:defaultValue")
            }
            // An AddressState that is neither Parcelable nor Serializable fails here with a clear
            // message rather than at the cast.
            if (!Parcelable::class.java.isAssignableFrom(AddressState::class.java) &&
                !Serializable::class.java.isAssignableFrom(AddressState::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${AddressState::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val addressState = bundle.get("addressState") ?: throw IllegalArgumentException(
                "Argument \"addressState\" is marked as non-null but was passed a null value.")
            return MissingAddressSuccessFragmentArgs(addressState as AddressState)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // If AddressState implements both interfaces, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(AddressState::class.java)) {
            result.putParcelable("addressState", this.addressState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressState::class.java)) {
            result.putSerializable("addressState", this.addressState as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${AddressState::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }
}
