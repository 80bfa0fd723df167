package dk.lorbelio.p2p.feature.box.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A pay-out from a box to a MyShop number as the box page hands it over (payOutToMPNumber), shown
 * on the confirm screen and sent in the confirm call.
 */
data class PayOutMyShopConfirmData(
    val amount: BigDecimal,
    val eCurrency: String,
    val receiverMyShopId: String,
    val receiverMyShopAlias: String,
    val receiverMyShopName: String,
    val senderOccasionId: String,
    val senderOccasionName: String,
    val senderOccasionAlias: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeSerializable(amount)
        out.writeString(eCurrency)
        out.writeString(receiverMyShopId)
        out.writeString(receiverMyShopAlias)
        out.writeString(receiverMyShopName)
        out.writeString(senderOccasionId)
        out.writeString(senderOccasionName)
        out.writeString(senderOccasionAlias)
    }

    companion object CREATOR : Parcelable.Creator<PayOutMyShopConfirmData> {
        override fun createFromParcel(parcel: Parcel): PayOutMyShopConfirmData = PayOutMyShopConfirmData(
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PayOutMyShopConfirmData?> = arrayOfNulls(size)
    }
}
