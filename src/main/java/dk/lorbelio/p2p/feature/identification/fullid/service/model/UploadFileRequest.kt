/*
 * Holds a full identification process id and flattens it by hand into a Parcel as a single string,
 * so it can be passed between Android components.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service.model

import android.os.Parcel
import android.os.Parcelable

data class UploadFileRequest(val fullIdentificationProcessId: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadFileRequest> {
            // The read mirrors writeToParcel, and the !! throws if the parcel yields a null
            // string.
            override fun createFromParcel(parcel: Parcel) = UploadFileRequest(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<UploadFileRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullIdentificationProcessId)
    }
}
