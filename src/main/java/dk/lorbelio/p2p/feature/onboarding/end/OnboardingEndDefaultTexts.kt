/*
 * Carries the three default strings for the onboarding end screen and makes them Parcelable, so
 * they can travel inside a Bundle. writeToParcel and the private creator must agree on the field
 * order: header, message, action.
 */
package dk.lorbelio.p2p.feature.onboarding.end

import android.os.Parcel
import android.os.Parcelable

data class OnboardingEndDefaultTexts(
    val header: String,
    val message: String,
    val action: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(header)
        writeString(message)
        writeString(action)
    }

    private class OnboardingEndDefaultTextsCreator : Parcelable.Creator<OnboardingEndDefaultTexts> {

        /**
         * Reads the strings back in the order writeToParcel wrote them, so a null string fails its
         * non-null assertion with an exception.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            OnboardingEndDefaultTexts(
                header = readString()!!,
                message = readString()!!,
                action = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<OnboardingEndDefaultTexts?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingEndDefaultTexts> = OnboardingEndDefaultTextsCreator()
    }
}
