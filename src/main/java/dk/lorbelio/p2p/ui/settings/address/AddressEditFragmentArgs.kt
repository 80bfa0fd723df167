/*
 * Moves the arguments of the address-editing screen, three boolean flags and an optional Address,
 * into and out of a Bundle. toBundle and fromBundle share the keys isHomeAddress,
 * isDeliveryAddress, isPrivateAddress and addressToEdit, so renaming one on either side breaks the
 * round trip. The Address is stored as Parcelable or Serializable depending on which interface its
 * class implements, checked at run time.
 */
package dk.lorbelio.p2p.ui.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Address
import java.io.Serializable

class AddressEditFragmentArgs(
  val homeAddress: Boolean = false,
    val deliveryAddress: Boolean = false,
    val privateAddress: Boolean = false,
    val addressToEdit: Address? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isHomeAddress", this.homeAddress)
    result.putBoolean("isDeliveryAddress", this.deliveryAddress)
    result.putBoolean("isPrivateAddress", this.privateAddress)
    // Parcelable is tried first; if Address implements neither interface, nothing is stored under
    // addressToEdit while the three flags are still written.
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      result.putParcelable("addressToEdit", this.addressToEdit as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.putSerializable("addressToEdit", this.addressToEdit as Serializable?)
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as AddressEditFragmentArgs

    if (homeAddress != other.homeAddress) return false
    if (deliveryAddress != other.deliveryAddress) return false
    if (privateAddress != other.privateAddress) return false
    if (addressToEdit != other.addressToEdit) return false

    return true
  }

  override fun hashCode(): Int {
    var result = if (homeAddress) 1 else 0
    result = 31 * result + (if (deliveryAddress) 1 else 0)
    result = 31 * result + (if (privateAddress) 1 else 0)
    // A null address adds 0, so args with all flags false and no address hash to 0.
    result = 31 * result + (addressToEdit?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SettingsAddressFragmentArgs(isHomeAddress=" +
      "${homeAddress}, isDeliveryAddress=${deliveryAddress}, isPrivateAddress=${privateAddress}, addressToEdit=" +
      "${addressToEdit})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressEditFragmentArgs {
      bundle.classLoader = AddressEditFragmentArgs::class.java.classLoader
      val _homeAddress : Boolean
      // Each absent flag key defaults to false, the same as the constructor default.
      if (bundle.containsKey("isHomeAddress")) {
        _homeAddress = bundle.getBoolean("isHomeAddress")
      } else {
        _homeAddress = false
      }
      val _deliveryAddress : Boolean
      if (bundle.containsKey("isDeliveryAddress")) {
        _deliveryAddress = bundle.getBoolean("isDeliveryAddress")
      } else {
        _deliveryAddress = false
      }
      val _privateAddress : Boolean
      if (bundle.containsKey("isPrivateAddress")) {
        _privateAddress = bundle.getBoolean("isPrivateAddress")
      } else {
        _privateAddress = false
      }
      val _addressToEdit : Address?
      if (bundle.containsKey("addressToEdit")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          // bundle.get returns the stored value untyped; the nullable cast turns a stored null
          // into a null address.
          _addressToEdit = bundle.get("addressToEdit") as Address?
        } else {
          throw UnsupportedOperationException(Address::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _addressToEdit = null
      }
      return AddressEditFragmentArgs(_homeAddress, _deliveryAddress, _privateAddress, _addressToEdit)
    }
  }
}
