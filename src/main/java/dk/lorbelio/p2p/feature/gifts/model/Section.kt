package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One seller's part of a gift purchase and the order lines it sells.
 */
data class Section(
    val seller: GiftsSeller,
    val orderLines: List<OrderLine>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        seller.writeToParcel(out, flags)
        writeTypedList(orderLines)
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section = with(parcel) {
            Section(GiftsSeller.CREATOR.createFromParcel(parcel), createTypedArrayList(OrderLine.CREATOR)!!)
        }

        override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
    }
}
