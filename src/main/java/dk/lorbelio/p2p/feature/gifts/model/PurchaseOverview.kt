package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * What a gift costs: the sections per seller, the total price and the VAT in it.
 */
data class PurchaseOverview(
    val sections: List<Section>,
    val totalPrice: BigDecimal,
    val totalVat: BigDecimal,
    val currencyCode: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeTypedList(sections)
        writeSerializable(totalPrice)
        writeSerializable(totalVat)
        writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseOverview> {
        override fun createFromParcel(parcel: Parcel): PurchaseOverview = with(parcel) {
            PurchaseOverview(
                createTypedArrayList(Section.CREATOR)!!,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PurchaseOverview?> = arrayOfNulls(size)
    }
}
