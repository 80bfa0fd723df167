/*
 * Carries the header and body strings for the waiting and ready states of the delay screen, packed
 * as a Parcelable so they can travel in an intent extra.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay

import android.os.Parcel
import android.os.Parcelable

data class ActivationCodeTexts(
        val waitingHeader: String,
        val waitingBody: String,
        val readyHeader: String,
        val readyBody: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because the fields are
        // stored by position only.
        out.writeString(waitingHeader)
        out.writeString(waitingBody)
        out.writeString(readyHeader)
        out.writeString(readyBody)
    }

    private class ActivationCodeTextsCreator : Parcelable.Creator<ActivationCodeTexts> {
        override fun createFromParcel(`in`: Parcel) : ActivationCodeTexts = ActivationCodeTexts(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ActivationCodeTexts>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationCodeTexts> = ActivationCodeTextsCreator()
    }
}
