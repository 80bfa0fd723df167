package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A shop-terminal receipt from pos-receipts-restapi (PosReceiptServiceImpl, JSON keys as the
 * property names). It travels to the receipt screen as a navigation argument, hence Parcelable.
 * A receipt without loyalty cards may leave loyaltyMemberships out.
 */
@Keep
data class PosReceipt(
    val type: Type,
    val state: State,
    val posInfo: PosInfo,
    val paymentInfo: PaymentInfo,
    val receiptInfo: ReceiptInfo,
    val loyaltyMemberships: List<LoyaltyMembership>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(state.name)
        posInfo.writeToParcel(out, flags)
        paymentInfo.writeToParcel(out, flags)
        receiptInfo.writeToParcel(out, flags)
        // A 0 or 1 marker comes before the list so the reader knows whether it follows.
        if (loyaltyMemberships == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeTypedList(loyaltyMemberships)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PosReceipt> {
            override fun createFromParcel(parcel: Parcel): PosReceipt {
                return PosReceipt(
                    Type.valueOf(parcel.readString()!!),
                    State.valueOf(parcel.readString()!!),
                    PosInfo.CREATOR.createFromParcel(parcel),
                    PaymentInfo.CREATOR.createFromParcel(parcel),
                    ReceiptInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.createTypedArrayList(LoyaltyMembership.CREATOR)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PosReceipt?>(size)
        }
    }
}
