/*
 * Holds an error to show the user, together with where it was raised and an optional ServiceError,
 * and makes it Parcelable. writeToParcel and createFromParcel must keep the same field order: the
 * two strings, then an int flag that is 1 when a ServiceError follows and 0 when it is absent.
 */
package dk.lorbelio.p2p.feature.error

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.service.model.ServiceError

data class ErrorDetails(
    val userMessage: String,
    val invocationPoint: String,
    val serviceError: ServiceError? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ErrorDetails> {
        override fun createFromParcel(parcel: Parcel): ErrorDetails {
            return ErrorDetails(
                userMessage = parcel.readString()!!,
                invocationPoint = parcel.readString()!!,
                serviceError = if (parcel.readInt() == 0) {
                    null
                } else {
                    ServiceError.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ErrorDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userMessage)
        out.writeString(invocationPoint)
        serviceError?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
