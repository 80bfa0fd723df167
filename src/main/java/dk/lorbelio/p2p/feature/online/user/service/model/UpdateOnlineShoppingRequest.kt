/*
 * Request body for turning card passthrough on or off, parcelable so it can travel in a Bundle or
 * Intent.
 */
package dk.lorbelio.p2p.feature.online.user.service.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateOnlineShoppingRequest(val cardPassthroughActivated: Boolean) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false; createFromParcel reads any
        // nonzero value back as true.
        out.writeInt(if (cardPassthroughActivated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateOnlineShoppingRequest> {
            // This must read fields in the same order writeToParcel wrote them; here there is only
            // the single int.
            override fun createFromParcel(parcel: Parcel) = UpdateOnlineShoppingRequest(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<UpdateOnlineShoppingRequest?>(size)
        }
    }
}
