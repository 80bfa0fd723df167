/*
 * Carries three nullable identifiers to the enter-digits fragment as a Parcelable navigation
 * argument. writeToParcel and CREATOR must keep the same field order, since the parcel stores
 * values by position, not by name.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import android.os.Parcel
import android.os.Parcelable

data class RegainAccessWithCardValidationData(
  val iovDeviceId: String?,
  val iovDeviceType: String?,
  val iovSecSystem: String?) : Parcelable {

    override fun describeContents(): Int {
        // Zero declares that no file descriptors are contained.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iovDeviceId)
        out.writeString(iovDeviceType)
        out.writeString(iovSecSystem)
    }

    companion object CREATOR : Parcelable.Creator<RegainAccessWithCardValidationData> {
        override fun createFromParcel(parcel: Parcel): RegainAccessWithCardValidationData {
            // Reads the strings in the order writeToParcel wrote them. A null written by
            // writeString comes back as null.
            return RegainAccessWithCardValidationData(
              parcel.readString(),
              parcel.readString(),
              parcel.readString())
        }

        override fun newArray(size: Int): Array<RegainAccessWithCardValidationData?> {
            return arrayOfNulls(size)
        }
    }
}
