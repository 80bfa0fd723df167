/*
 * A product entry from the response that can also be carried in a Parcel. It writes its four
 * strings in a fixed order and reads them back in that same order.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MarketplaceProductResponse(
        val id: String,
        val imageUrl: String,
        val title: String,
        val subtitle: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order must match the read order in createFromParcel, because Parcel values are
     * read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceProductResponse> = object : Parcelable.Creator<MarketplaceProductResponse> {
            override fun createFromParcel(parcel: Parcel): MarketplaceProductResponse {
                // Every field is non-nullable, so each readString is asserted with !!. A null
                // string in the parcel throws here.
                return MarketplaceProductResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<MarketplaceProductResponse?> = arrayOfNulls(size)
        }
    }
}
