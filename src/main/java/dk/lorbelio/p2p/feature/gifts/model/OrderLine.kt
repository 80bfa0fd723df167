/*
 * Makes one order line (quantity, title, price, VAT and currency code) Parcelable, sending the two
 * BigDecimal amounts through Java serialization because Parcel has no decimal type.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class OrderLine(
    val quantity: Int,
    val title: String,
    val price: BigDecimal,
    val vat: BigDecimal,
    val currencyCode: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(quantity)
        writeString(title)
        writeSerializable(price)
        writeSerializable(vat)
        writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<OrderLine> {
        /**
         * Must mirror writeToParcel's order: int, string, two serialized BigDecimals, then string;
         * a cast throws ClassCastException if a slot holds another type.
         */
        override fun createFromParcel(parcel: Parcel): OrderLine = with(parcel) {
            OrderLine(
                readInt(),
                readString()!!,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderLine?> {
            return arrayOfNulls(size)
        }
    }

}
