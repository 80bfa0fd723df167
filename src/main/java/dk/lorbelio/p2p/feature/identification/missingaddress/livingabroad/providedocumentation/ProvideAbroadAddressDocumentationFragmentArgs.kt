/*
 * Carries the one required navigation argument, an EnterAddressData, stored under the key
 * "enterAddressData". toBundle writes that value to a bundle and fromBundle reads it back, so both
 * must use the same key. Each checks at runtime whether the type is Parcelable or Serializable,
 * and each throws if it is neither.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import java.io.Serializable

data class ProvideAbroadAddressDocumentationFragmentArgs(
  val enterAddressData: EnterAddressData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable.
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
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): ProvideAbroadAddressDocumentationFragmentArgs {
      // The bundle needs this class loader to rebuild a parcelled app class when the value is
      // read.
      bundle.setClassLoader(ProvideAbroadAddressDocumentationFragmentArgs::class.java.classLoader)
      val __enterAddressData : EnterAddressData?
      if (bundle.containsKey("enterAddressData")) {
        if (Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java) ||
            Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
          // A stored null passes this cast and is rejected by the check just below.
          __enterAddressData = bundle.get("enterAddressData") as EnterAddressData?
        } else {
          throw UnsupportedOperationException(EnterAddressData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__enterAddressData == null) {
          throw IllegalArgumentException("Argument \"enterAddressData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default value, so a bundle without the key fails here instead of
        // producing an empty args object.
        throw IllegalArgumentException("Required argument \"enterAddressData\" is missing and does not have an android:defaultValue")
      }
      return ProvideAbroadAddressDocumentationFragmentArgs(__enterAddressData)
    }
  }
}
