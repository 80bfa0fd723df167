/*
 * Carries receipt details between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel read and write the fields in the same order, so a written parcel reads
 * back into an equal value. Changing the order or adding a field means changing both sides
 * together.
 */
package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class ReceiptInfo(
    val date: Date,
    val isAccountToAccount: Boolean,
    val transactionId: String,
    val paymentSourceType: String,
    val cardData: CardData? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        out.writeInt(if (isAccountToAccount) 1 else 0)
        out.writeString(transactionId)
        out.writeString(paymentSourceType)
        // A 0 or 1 flag comes before the optional card data, so the reader knows whether to call
        // CardData's creator or use null.
        if (cardData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cardData.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiptInfo> {
            override fun createFromParcel(parcel: Parcel): ReceiptInfo {
                return ReceiptInfo(
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else CardData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ReceiptInfo?>(size)
        }
    }
}
