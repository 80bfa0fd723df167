/*
 * Carries a recipient's profile id, name and alias through a Parcel as three strings, and the
 * write and read sides pair up only by position.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

data class InstantDelivery(
    val recipientProfileId: String,
    val recipientName: String,
    val recipientAlias: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(recipientProfileId)
        writeString(recipientName)
        writeString(recipientAlias)
    }

    companion object CREATOR : Parcelable.Creator<InstantDelivery> {
        /**
         * Swapping two readString calls would still compile but would silently exchange fields,
         * since all three are strings; each !! throws NullPointerException on a null slot.
         */
        override fun createFromParcel(parcel: Parcel): InstantDelivery = with(parcel) {
            InstantDelivery(
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstantDelivery?> {
            return arrayOfNulls(size)
        }
    }

}
