/*
 * Holds one historical gift record and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order, because a Parcel is read back in the order it
 * was written.
 */
package dk.lorbelio.p2p.feature.gifts.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class HistoricalVaultItemsResponse(
    val giftId: String,
    val giftItemId: String,
    val giftType: String,
    val name: String?,
    val timestamp: Date,
    val amount: BigDecimal?,
    val currencyCode: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<HistoricalVaultItemsResponse> {
        override fun createFromParcel(parcel: Parcel): HistoricalVaultItemsResponse {
            return HistoricalVaultItemsResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HistoricalVaultItemsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(giftId)
        outParcel.writeString(giftItemId)
        outParcel.writeString(giftType)
        outParcel.writeString(name)
        outParcel.writeSerializable(timestamp)
        outParcel.writeSerializable(amount)
        outParcel.writeString(currencyCode)
    }
}
