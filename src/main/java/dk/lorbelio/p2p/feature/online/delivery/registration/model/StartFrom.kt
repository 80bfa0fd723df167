/*
 * Records where the registration flow was entered from. OnlinePayment carries a ClosePromptData
 * and Settings carries none. Each subtype parcels itself and has its own CREATOR. The parcel does
 * not record which subtype was written, so the reader must use the CREATOR that matches the
 * writer.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.model

import android.os.Parcel
import android.os.Parcelable

sealed class StartFrom(open val closePromptData: ClosePromptData? = null) : Parcelable {
    data class OnlinePayment(override val closePromptData: ClosePromptData) : StartFrom(closePromptData) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel holds only the prompt's four strings, which the CREATOR below reads back
            // through ClosePromptData.CREATOR.
            closePromptData.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlinePayment> {
                override fun createFromParcel(parcel: Parcel): OnlinePayment = OnlinePayment(
                    closePromptData = ClosePromptData.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<OnlinePayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Settings : StartFrom() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a single int placeholder so that the parcel is not empty. createFromParcel
            // must consume it.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                // Reads and discards the placeholder to move the read position past it, then
                // returns the singleton.
                parcel.readInt()
                return Settings
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
