package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The shop and terminal a receipt comes from, as shown at the top of the receipt.
 */
@Keep
data class PosInfo(
    val storeName: String,
    val brandName: String,
    val posName: String,
    val logoUrl: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeName)
        out.writeString(brandName)
        out.writeString(posName)
        out.writeString(logoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PosInfo> {
            override fun createFromParcel(parcel: Parcel) =
                PosInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PosInfo?>(size)
        }
    }
}
