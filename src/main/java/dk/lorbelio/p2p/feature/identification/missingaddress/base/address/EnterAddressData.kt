/*
 * Carries the address form values between screens as a Parcelable with hand-written parcel code.
 * The three strings are written first, then an int flag and, when the country is present, the
 * country itself.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base.address

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country

data class EnterAddressData(
    val addressLine: String,
    val postalCode: String,
    val city: String,
    val country: Country?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressLine)
        dest.writeString(postalCode)
        dest.writeString(city)
        // Presence flag followed by the country itself
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            country.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterAddressData> {
            override fun createFromParcel(parcel: Parcel) = EnterAddressData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<EnterAddressData?> = arrayOfNulls(size)
        }
    }
}
