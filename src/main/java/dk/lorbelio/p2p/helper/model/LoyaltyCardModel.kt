/*
 * Stores a loyalty card's id and number so they can be passed through a Parcel. writeToParcel and
 * CREATOR write and read the two strings in the same order.
 */
package dk.lorbelio.p2p.helper.model

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyCardModel(val id: String, val cardNumber: String) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(cardNumber)
    }

    companion object {

        @JvmStatic
        fun newInstance(id: String?, cardNumber: String?): LoyaltyCardModel {
            // Null arguments become empty strings, so the non-null fields always get a value and
            // the !! reads in CREATOR hold.
            return LoyaltyCardModel(id.orEmpty(), cardNumber.orEmpty())
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyCardModel> {
            override fun createFromParcel(source: Parcel): LoyaltyCardModel {
                return LoyaltyCardModel(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<LoyaltyCardModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
