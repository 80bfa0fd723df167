/*
 * Packs a shop id, name and alias into a Parcel and rebuilds them through CREATOR, reading the
 * strings back in the order writeToParcel wrote them.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

data class MyShopDetails(
    val myShopId: String,
    val name: String,
    val alias: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(myShopId)
        writeString(name)
        writeString(alias)
    }

    companion object CREATOR : Parcelable.Creator<MyShopDetails> {
        override fun createFromParcel(parcel: Parcel): MyShopDetails = with(parcel) {
            MyShopDetails(
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        /**
         * Supplies a typed array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<MyShopDetails?> {
            return arrayOfNulls(size)
        }
    }

}
