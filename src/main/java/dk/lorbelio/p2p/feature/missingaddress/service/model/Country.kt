package dk.lorbelio.p2p.feature.missingaddress.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A country of the address-country list: its code, sent back with an uploaded address, and the
 * name shown in the country picker. Written to a parcel inline by EnterAddressData, so it reads
 * back through CREATOR.
 */
data class Country(
    val countryCode: String,
    val countryName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(countryName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
