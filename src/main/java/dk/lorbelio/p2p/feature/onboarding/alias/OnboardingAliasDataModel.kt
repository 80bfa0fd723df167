/*
 * Carries the alias length limits, prefix and country code as a Parcelable so they can travel in a
 * navigation bundle. writeToParcel and createFromParcel must keep the same field order.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

import android.os.Parcel
import android.os.Parcelable

data class OnboardingAliasDataModel(
    val minAliasLength: Int,
    val maxAliasLength: Int,
    val aliasPrefix: String,
    val countryCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order: two ints, then two strings. createFromParcel reads
     * them back in exactly this order, so reordering only one side would swap values between
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minAliasLength)
        parcel.writeInt(maxAliasLength)
        parcel.writeString(aliasPrefix)
        parcel.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingAliasDataModel> {

        override fun createFromParcel(parcel: Parcel): OnboardingAliasDataModel {
            return OnboardingAliasDataModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnboardingAliasDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
