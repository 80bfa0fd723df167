/*
 * Parcelable carrier for a gift id and whether claiming is available, written and read back in the
 * same two-field order.
 */
package dk.lorbelio.p2p.feature.gifts.greeting.model

import android.os.Parcel
import android.os.Parcelable

data class ReceiverOrPreviewScenario(
    val giftId: String,
    val isClaimAvailable: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(giftId)
            // The flag is written as an int, 1 or 0, and createFromParcel treats any nonzero value
            // as true.
            writeInt(if (isClaimAvailable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReceiverOrPreviewScenario> {
        override fun createFromParcel(parcel: Parcel) =
            ReceiverOrPreviewScenario(
                giftId = parcel.readString()!!,
                isClaimAvailable = parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<ReceiverOrPreviewScenario>(size)
    }
}
