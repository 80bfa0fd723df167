/*
 * Holds the four texts of a close prompt, its title, body and two button labels, and makes them
 * Parcelable by hand. writeToParcel and CREATOR must handle the strings in the same order, since
 * the parcel stores no field names.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.model

import android.os.Parcel
import android.os.Parcelable

data class ClosePromptData(
    val title: String,
    val content: String,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable {
    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
        out.writeString(primaryButton)
        out.writeString(secondaryButton)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClosePromptData> {
            // The !! makes a null string in the parcel throw, which matches the non-null fields
            // that writeToParcel always writes.
            override fun createFromParcel(parcel: Parcel): ClosePromptData = ClosePromptData(
                title = parcel.readString()!!,
                content = parcel.readString()!!,
                primaryButton = parcel.readString()!!,
                secondaryButton = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<ClosePromptData?> = arrayOfNulls(size)
        }
    }
}
