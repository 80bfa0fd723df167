/*
 * Carries an OTP id and an alias as a Parcelable, so the pair can travel in a Bundle such as
 * fragment arguments.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp

import android.os.Parcel
import android.os.Parcelable

data class ChangeAliasOtpDataModel(
    val otpId: String,
    val alias: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(otpId)
        out.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeAliasOtpDataModel> {
            override fun createFromParcel(parcel: Parcel): ChangeAliasOtpDataModel {
                // Reads must follow the write order in writeToParcel: otpId first, then alias. The
                // !! holds because both fields are non-null when written.
                return ChangeAliasOtpDataModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChangeAliasOtpDataModel?> = arrayOfNulls(size)
        }
    }
}
