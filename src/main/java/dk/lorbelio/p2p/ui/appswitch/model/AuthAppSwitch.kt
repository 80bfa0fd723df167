/*
 * Holds a nonce and an app key as a Parcelable so they can travel in Intents or Bundles.
 */
package dk.lorbelio.p2p.ui.appswitch.model

import android.os.Parcel
import android.os.Parcelable

data class AuthAppSwitch(val nonce: String, val appKey: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nonce)
        out.writeString(appKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthAppSwitch> = object : Parcelable.Creator<AuthAppSwitch> {
            override fun createFromParcel(parcel: Parcel): AuthAppSwitch {
                // Reads the strings in the order writeToParcel wrote them, nonce then appKey; a
                // null read fails the !! with a NullPointerException.
                return AuthAppSwitch(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthAppSwitch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
