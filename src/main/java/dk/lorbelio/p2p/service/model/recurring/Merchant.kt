/*
 * Holds merchant details that pass between Android components as a Parcelable and also implement
 * Serializable. writeToParcel writes the eight fields as strings in constructor order, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package dk.lorbelio.p2p.service.model.recurring

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Merchant(
    val id: String,
    val name: String,
    val aliasType: String?,
    val alias: String? = "",
    @SerializedName("homepage") val homepageUrl: String? = "",
    @SerializedName("faq") val faqUrl: String? = "",
    @SerializedName("customerService") val customerServiceEmail: String? = "",
    @SerializedName("selfService") val selfService: String? = ""
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // id and name are written without checks; createFromParcel asserts both non-null with !!.
        out.writeString(id)
        out.writeString(name)
        out.writeString(aliasType)
        out.writeString(alias)
        out.writeString(homepageUrl)
        out.writeString(faqUrl)
        out.writeString(customerServiceEmail)
        out.writeString(selfService)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = object : Parcelable.Creator<Merchant> {

            // Every argument is passed explicitly, so a null written for alias or a URL stays null
            // instead of falling back to the "" default.
            override fun createFromParcel(parcel: Parcel): Merchant =

                Merchant(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
        }
    }
}
