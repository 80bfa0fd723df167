package dk.lorbelio.p2p.feature.box.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A pay-out from a box to a MobilePay user as the box page hands it over (payOutToMPUser), shown on
 * the confirm screen and sent in the confirm call.
 */
data class PayOutMobilePayUserConfirmData(
    val amount: BigDecimal,
    val eCurrency: String,
    val receiverMobilePayUserId: String,
    val receiverMobilePayUserAlias: String,
    val receiverMobilePayUserName: String,
    val receiverMobilePayUserProfileId: String,
    val senderOccasionId: String,
    val senderOccasionName: String,
    val senderOccasionAlias: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeSerializable(amount)
        out.writeString(eCurrency)
        out.writeString(receiverMobilePayUserId)
        out.writeString(receiverMobilePayUserAlias)
        out.writeString(receiverMobilePayUserName)
        out.writeString(receiverMobilePayUserProfileId)
        out.writeString(senderOccasionId)
        out.writeString(senderOccasionName)
        out.writeString(senderOccasionAlias)
    }

    companion object CREATOR : Parcelable.Creator<PayOutMobilePayUserConfirmData> {
        override fun createFromParcel(parcel: Parcel): PayOutMobilePayUserConfirmData = PayOutMobilePayUserConfirmData(
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PayOutMobilePayUserConfirmData?> = arrayOfNulls(size)
    }
}
