/*
 * Carries a four-line address as a Parcelable. writeToParcel and CREATOR write and read the fields
 * in the same fixed order, which AddressApprovalData relies on when it nests this type.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class used to carry data between screens in health card full id flow.
 */
data class AddressData(
    val addressLine1: String,
    val addressLine2: String,
    val postalCode: String,
    val city: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(postalCode)
        out.writeString(city)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressData> = object : Parcelable.Creator<AddressData> {

            // Each readString is forced non-null, so a parcel with a missing string throws instead
            // of building an address.
            override fun createFromParcel(parcel: Parcel) = AddressData(
                addressLine1 = parcel.readString()!!,
                addressLine2 = parcel.readString()!!,
                postalCode = parcel.readString()!!,
                city = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AddressData?> = arrayOfNulls(size)
        }

        const val MAX_LINE_LENGTH = 8
    }
}
