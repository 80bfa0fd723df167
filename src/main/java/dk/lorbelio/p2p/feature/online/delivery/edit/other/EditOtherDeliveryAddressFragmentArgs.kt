/*
 * Converts the optional Address.Other argument to and from a Bundle under the key "address".
 * fromBundle reads back what toBundle wrote, and a missing key gives a null address.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import java.io.Serializable

data class EditOtherDeliveryAddressFragmentArgs(
    val address: Address.Other? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditOtherDeliveryAddressFragmentArgs {
            // The bundle needs a class loader that can see Address.Other before a Parcelable or
            // Serializable value can be read from it.
            bundle.classLoader = EditOtherDeliveryAddressFragmentArgs::class.java.classLoader
            val __address : Address.Other?
            if (bundle.containsKey("address")) {
                if (Parcelable::class.java.isAssignableFrom(Address.Other::class.java) ||
                    Serializable::class.java.isAssignableFrom(Address.Other::class.java)) {
                    // If toBundle stored a null address, the key is present but get returns null,
                    // so a null address survives the round trip.
                    __address = bundle.get("address") as Address.Other?
                } else {
                    throw UnsupportedOperationException(
                            Address.Other::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __address = null
            }
            return EditOtherDeliveryAddressFragmentArgs(__address)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried before Serializable. If Address.Other is neither, nothing is
        // written, and fromBundle then returns a null address instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Address.Other::class.java)) {
            __result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address.Other::class.java)) {
            __result.putSerializable("address", this.address as Serializable?)
        }
        return __result
    }
}
