package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The card a shop-terminal payment was paid with, as ReceiptInfo.cardData; absent for payments
 * from an account.
 */
@Keep
data class CardData(
    val maskedCardNumber: String,
    val cardType: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(maskedCardNumber)
        out.writeString(cardType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardData> {
            override fun createFromParcel(parcel: Parcel) = CardData(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CardData?>(size)
        }
    }
}
