package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A gift handed over as a code that anyone may redeem until it expires.
 */
data class RedeemCodeDelivery(
    val redeemCode: String,
    val giverDetails: GiverDetails,
    val redeemCodeExpirationTime: Date
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(redeemCode)
        giverDetails.writeToParcel(out, flags)
        writeSerializable(redeemCodeExpirationTime)
    }

    companion object CREATOR : Parcelable.Creator<RedeemCodeDelivery> {
        override fun createFromParcel(parcel: Parcel): RedeemCodeDelivery = with(parcel) {
            RedeemCodeDelivery(readString()!!, GiverDetails.CREATOR.createFromParcel(parcel), readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<RedeemCodeDelivery?> = arrayOfNulls(size)
    }
}
