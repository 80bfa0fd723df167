/*
 * Makes a giver's profile id, name and alias Parcelable so the value can pass between Android
 * components, with writeToParcel and CREATOR handling the three strings in one fixed order.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

data class GiverDetails(
    val profileId: String,
    val name: String,
    val alias: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(profileId)
        writeString(name)
        writeString(alias)
    }

    companion object CREATOR : Parcelable.Creator<GiverDetails> {
        /**
         * Reads by position, so strings return in write order: profileId, name, alias; each !!
         * throws on a null slot.
         */
        override fun createFromParcel(parcel: Parcel): GiverDetails = with(parcel) {
            GiverDetails(
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<GiverDetails?> {
            return arrayOfNulls(size)
        }
    }

}
