/*
 * Carries the two boolean flags of the address-creation screen between a Bundle and a typed
 * object. toBundle writes them under the keys isHomeAddress and isDeliveryAddress, and fromBundle
 * reads the same keys back, so the key strings in both methods must stay in step.
 */
package dk.lorbelio.p2p.ui.settings.address

import android.os.Bundle
import androidx.navigation.NavArgs

class AddressCreateFragmentArgs(
  val homeAddress: Boolean = false,
    val deliveryAddress: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isHomeAddress", this.homeAddress)
    result.putBoolean("isDeliveryAddress", this.deliveryAddress)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as AddressCreateFragmentArgs

    if (homeAddress != other.homeAddress) return false
    if (deliveryAddress != other.deliveryAddress) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the flags as 31 times home plus delivery, so both true gives 32, only home gives 31
    // and only delivery gives 1.
    var result = if (homeAddress) 1 else 0
    result = 31 * result + (if (deliveryAddress) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "SettingsAddressCreateFragmentArgs(isHomeAddress=" +
      "${homeAddress}, isDeliveryAddress=${deliveryAddress})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressCreateFragmentArgs {
      bundle.classLoader = AddressCreateFragmentArgs::class.java.classLoader
      val _homeAddress : Boolean
      // A missing key falls back to false, matching the constructor default, so an empty Bundle
      // yields both flags false.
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
      return AddressCreateFragmentArgs(_homeAddress, _deliveryAddress)
    }
  }
}
