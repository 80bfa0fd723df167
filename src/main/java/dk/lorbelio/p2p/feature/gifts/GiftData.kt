/*
 * Carries one gift selection between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order, because a parcel holds no
 * field names. The enum is stored by name, the BigDecimals as serializables, and the optional int
 * as a presence flag followed by its value.
 */
package dk.lorbelio.p2p.feature.gifts

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal

data class GiftData(
    val giftId: String,
    val giftType: GiftType,
    val giftItemId: String,
    val wrappingThemeId: String,
    val wrappingPrice: BigDecimal,
    val greeting: String,
    val amount: BigDecimal? = null,
    val productTitle: String? = null,
    val productConfigurationValue: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(giftId)
        // On reading, valueOf throws IllegalArgumentException if the stored name matches no
        // GiftType constant.
        writeString(giftType.name)
        writeString(giftItemId)
        writeString(wrappingThemeId)
        writeSerializable(wrappingPrice)
        writeString(greeting)
        // The amount may be null; it is read back with a cast to BigDecimal? so that a null
        // survives the round trip.
        writeSerializable(amount)
        writeString(productTitle)
        // For example, null writes only 0, while 5 writes 1 followed by 5.
        writeInt(productConfigurationValue?.let {
            1
        } ?: 0)
        if (productConfigurationValue != null) {
            writeInt(productConfigurationValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftData> {
        /**
         * Each read must mirror the write order; moving one line on either side shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel) = GiftData(
            giftId = parcel.readString()!!,
            giftType = GiftType.valueOf(parcel.readString()!!),
            giftItemId = parcel.readString()!!,
            wrappingThemeId = parcel.readString()!!,
            wrappingPrice = (parcel.readSerializable() as BigDecimal),
            greeting = parcel.readString()!!,
            amount = (parcel.readSerializable() as BigDecimal?),
            productTitle = parcel.readString(),
            // A leading flag tells whether a value follows
            productConfigurationValue = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<GiftData?> = arrayOfNulls(size)
    }
}
