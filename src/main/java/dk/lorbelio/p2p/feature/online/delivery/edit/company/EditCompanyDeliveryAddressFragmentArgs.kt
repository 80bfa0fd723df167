/*
 * Carries the optional company address passed to the edit screen as a navigation argument, kept in
 * a Bundle under the key "address". toBundle writes it as Parcelable or Serializable, whichever
 * Address.Company implements, and writes nothing if it implements neither. fromBundle reads it
 * back and gives null when the key is absent.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import java.io.Serializable

data class EditCompanyDeliveryAddressFragmentArgs(
    val address: dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Company? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Company::class.java)) {
            result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Company::class.java)) {
            result.putSerializable("address", this.address as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCompanyDeliveryAddressFragmentArgs {
            // The class loader lets the bundle unmarshal the app's own address class when it is
            // read.
            bundle.setClassLoader(EditCompanyDeliveryAddressFragmentArgs::class.java.getClassLoader())
            val __address : dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Company?
            if (bundle.containsKey("address")) {
                if (Parcelable::class.java.isAssignableFrom(Address.Company::class.java) ||
                    Serializable::class.java.isAssignableFrom(Address.Company::class.java)) {
                    // A key that is present but holds null yields a null address through the
                    // nullable cast.
                    __address = bundle.get("address") as dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Company?
                } else {
                    // Thrown only when the key exists but Address.Company implements neither
                    // interface.
                    throw UnsupportedOperationException(Address.Company::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __address = null
            }
            return EditCompanyDeliveryAddressFragmentArgs(__address)
        }
    }
}
