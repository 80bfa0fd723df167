/*
 * Packs and unpacks the one required navigation argument for this screen, an EnterAddressData
 * stored under the key "enterAddressData". toBundle stores it as Parcelable or Serializable,
 * depending on which interface EnterAddressData implements. fromBundle reads it back, requiring
 * the key to be present and the value to be non-null. Both directions throw
 * UnsupportedOperationException if the type implements neither interface.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import java.io.Serializable

data class ProvideProtectedAddressDocumentationFragmentArgs(
    val enterAddressData: EnterAddressData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putParcelable("enterAddressData", this.enterAddressData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putSerializable("enterAddressData", this.enterAddressData as Serializable)
        } else {
            throw UnsupportedOperationException(EnterAddressData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProvideProtectedAddressDocumentationFragmentArgs {
            // Sets the class loader before reading, so the stored EnterAddressData class can be
            // resolved when the value is taken out.
            bundle.classLoader = ProvideProtectedAddressDocumentationFragmentArgs::class.java.classLoader
            // There is no default for this argument, so an absent key fails at once with
            // IllegalArgumentException.
            if (!bundle.containsKey("enterAddressData")) {
                throw IllegalArgumentException("Required argument \"enterAddressData\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
                if (!Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
                    throw UnsupportedOperationException(EnterAddressData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // bundle.get returns the value whichever put method stored it. A key that is present
            // but mapped to null passes containsKey and is rejected by the check that follows.
            val enterAddressData = bundle.get("enterAddressData") as EnterAddressData?
            if (enterAddressData == null) {
                throw java.lang.IllegalArgumentException("Argument \"enterAddressData\" is marked as non-null but was passed a null value.")
            }
            return ProvideProtectedAddressDocumentationFragmentArgs(enterAddressData)
        }
    }
}
