/*
 * Carries the one required navigation argument, enterAddressData, for the protected-address entry
 * screen and converts it to and from a Bundle under the key "enterAddressData". The helper reads
 * it through fromBundle, and toBundle produces the matching Bundle.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData
import java.io.Serializable

data class ProtectedAddressEnterAddressFragmentArgs(val enterAddressData: EnterAddressData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProtectedAddressEnterAddressFragmentArgs {
            // The bundle's class loader is set before reading so that EnterAddressData, an app
            // class, can be unparcelled.
            bundle.classLoader = ProtectedAddressEnterAddressFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("enterAddressData")) {
                throw IllegalArgumentException("Required argument \"enterAddressData\" is missing and does not have an android:defaultValue")
            }
            // This tests the type, not the value, so the result is the same on every call for a
            // given EnterAddressData.
            if (!Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java) &&
                !Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${EnterAddressData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Null under a present key gets its own message, distinct from a missing key. A value
            // of another type fails at the cast below with ClassCastException.
            val enterAddressData = bundle.get("enterAddressData") ?: throw IllegalArgumentException(
                "Argument \"enterAddressData\" is marked as non-null but was passed a null value.")
            return ProtectedAddressEnterAddressFragmentArgs(enterAddressData as EnterAddressData)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable takes priority over Serializable when EnterAddressData implements both.
        // Because fromBundle uses an untyped get, it can read whichever form was written.
        if (Parcelable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putParcelable("enterAddressData", this.enterAddressData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterAddressData::class.java)) {
            result.putSerializable("enterAddressData", this.enterAddressData as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${EnterAddressData::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }
}
