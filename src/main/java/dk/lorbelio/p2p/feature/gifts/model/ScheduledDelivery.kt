package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A gift delivered to a recipient at a chosen time.
 */
data class ScheduledDelivery(
    val deliveryTime: Date,
    val recipientProfileId: String,
    val recipientName: String,
    val recipientAlias: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(deliveryTime)
        writeString(recipientProfileId)
        writeString(recipientName)
        writeString(recipientAlias)
    }

    companion object CREATOR : Parcelable.Creator<ScheduledDelivery> {
        override fun createFromParcel(parcel: Parcel): ScheduledDelivery = with(parcel) {
            ScheduledDelivery(readSerializable() as Date, readString()!!, readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<ScheduledDelivery?> = arrayOfNulls(size)
    }
}
