package dk.lorbelio.p2p.feature.subscriptions.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Why an agreement cannot be cancelled now: the backend's error code and the text to show.
 */
data class DenialReason(
    val errorCode: String?,
    val errorMessage: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DenialReason> {
        override fun createFromParcel(parcel: Parcel) = DenialReason(parcel.readString(), parcel.readString() ?: "")
        override fun newArray(size: Int): Array<DenialReason?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        dest.writeString(errorMessage)
    }
}
