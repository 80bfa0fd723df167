/*
 * Bundles the full name and an optional address into one Parcelable so they can pass between
 * screens. The write side and the read side must keep the same field order.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class used to carry data between screens in health card full id flow.
 */
data class AddressApprovalData(
    val fullName: String,
    val addressData: AddressData?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fullName)
        // A 0 or 1 marker goes before the address so the reader knows whether nested address
        // fields follow. A null address writes only the 0.
        if (addressData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addressData.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressApprovalData> = object : Parcelable.Creator<AddressApprovalData> {

            // Reads the name, then the marker, then the address only when the marker is nonzero. A
            // null name throws.
            override fun createFromParcel(parcel: Parcel) = AddressApprovalData(
                fullName = parcel.readString()!!,
                addressData = if (parcel.readInt() == 0) null else AddressData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AddressApprovalData?> = arrayOfNulls(size)
        }
    }
}
