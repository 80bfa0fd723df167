/*
 * JSON model of whether card passthrough is activated, made Parcelable so it can travel in Android
 * bundles and intents.
 */
package dk.lorbelio.p2p.feature.online.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnlineEnabledModel(
    @SerializedName("cardPassthroughActivated")
    val cardPassthroughActivated: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as a single int, 1 or 0, and createFromParcel must read back exactly
        // this one value.
        out.writeInt(if (cardPassthroughActivated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineEnabledModel> = object : Parcelable.Creator<OnlineEnabledModel> {
            // Any nonzero int reads as true, so a written 1 restores true and 0 restores false.
            override fun createFromParcel(parcel: Parcel): OnlineEnabledModel =
                OnlineEnabledModel(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<OnlineEnabledModel?> =
                arrayOfNulls(size)
        }
    }
}
