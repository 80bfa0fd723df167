/*
 * Bundles the giver-side gift values into a Parcelable so they can be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel must handle the same six fields in the
 * same order.
 */
package dk.lorbelio.p2p.feature.gifts.greeting.model

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal

data class GiverScenario(
    val wrappingThemeId: String,
    val wrappingPrice: BigDecimal,
    val wrappingText: String,
    val orderId: String,
    val productTitle: String,
    val giftType: GiftType
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The reader takes values back in exactly this sequence, so any added or reordered field must
     * change both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(wrappingThemeId)
            writeSerializable(wrappingPrice)
            writeString(wrappingText)
            writeString(orderId)
            writeString(productTitle)
            // The enum travels by constant name, and GiftType.valueOf throws
            // IllegalArgumentException on a name it does not know.
            writeString(giftType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiverScenario> {
        override fun createFromParcel(parcel: Parcel) =
            GiverScenario(
                wrappingThemeId = parcel.readString()!!,
                wrappingPrice = parcel.readSerializable() as BigDecimal,
                wrappingText = parcel.readString()!!,
                orderId = parcel.readString()!!,
                productTitle = parcel.readString()!!,
                giftType = GiftType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<GiverScenario>(size)
    }
}
