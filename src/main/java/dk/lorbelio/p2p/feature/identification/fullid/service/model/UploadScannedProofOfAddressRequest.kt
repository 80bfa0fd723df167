/*
 * Carries a scanned proof-of-address upload, made of a process id, a person id, a name and a
 * postal address. It serialises to JSON through Gson and flattens to a Parcel as seven strings in
 * a fixed order.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadScannedProofOfAddressRequest(val fullIdentificationProcessId: String,
                                              val personId: String,
                                              val name: String,
                                              val addressLine1: String,
                                              val addressLine2: String,
                                              @field:SerializedName("zip")
                                              val postalCode: String,
                                              val city: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadScannedProofOfAddressRequest> {
            // Reads positionally in exactly the order writeToParcel writes, so swapping two writes
            // would silently swap fields; any !! throws if a string read back is null.
            override fun createFromParcel(parcel: Parcel) =
                    UploadScannedProofOfAddressRequest(parcel.readString()!!, parcel.readString()!!,
                            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                            parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<UploadScannedProofOfAddressRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullIdentificationProcessId)
        parcel.writeString(personId)
        parcel.writeString(name)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(postalCode)
        parcel.writeString(city)
    }
}
