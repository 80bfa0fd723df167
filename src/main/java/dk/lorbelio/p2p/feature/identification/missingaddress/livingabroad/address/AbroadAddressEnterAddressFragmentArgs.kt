/*
 * Carries the entered address data as a navigation argument under the key enterAddressData.
 * toBundle writes it and fromBundle reads it back. Both choose between parcelable and serializable
 * storage by inspecting the EnterAddressData class itself, not the instance.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import java.io.Serializable

data class AbroadAddressEnterAddressFragmentArgs(val enterAddressData: EnterAddressData) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // parcelable; a type with neither makes the call throw instead of returning an incomplete
        // bundle.
        if (Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putParcelable("enterAddressData", this.enterAddressData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putSerializable("enterAddressData", this.enterAddressData as Serializable)
        } else {
            throw UnsupportedOperationException(EnterAddressData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AbroadAddressEnterAddressFragmentArgs {
            // Setting the class loader lets the bundle rebuild the stored object with this app's
            // classes when the value is read.
            bundle.setClassLoader(AbroadAddressEnterAddressFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("enterAddressData")) {
                throw IllegalArgumentException("Required argument \"enterAddressData\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java) &&
                    !Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
                throw UnsupportedOperationException(EnterAddressData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast throws ClassCastException if the key holds another type, and a null value
            // is rejected just below because the argument is declared non-null.
            val enterAddressData = bundle.get("enterAddressData") as EnterAddressData?
            if (enterAddressData == null) {
                throw IllegalArgumentException("Argument \"enterAddressData\" is marked as non-null but was passed a null value.")
            }
            return AbroadAddressEnterAddressFragmentArgs(enterAddressData)
        }
    }
}
