/*
 * Carries a redirect URI across Android Parcel boundaries: writeToParcel writes its one string,
 * and CREATOR rebuilds the object through the private constructor, which reads that string back.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model

import android.os.Parcel
import android.os.Parcelable

data class Authorization(val redirectUri: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Authorization> {
                override fun createFromParcel(parcel: Parcel) = Authorization(parcel)

                override fun newArray(size: Int): Array<Authorization?> = arrayOfNulls(size)
            }
    }

    /**
     * A null string at this position fails the non-null assertion and throws.
     */
    private constructor(parcel: Parcel) : this(
        redirectUri = parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(redirectUri)
    }
}
