/*
 * Typed navigation arguments for the onboarding end screen. fromBundle pulls the default texts and
 * the page id out of a Bundle and throws IllegalArgumentException for any missing or null value,
 * so a built object always holds two non-null values.
 */
package dk.lorbelio.p2p.feature.onboarding.end

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OnboardingEndFragmentArgs(
    val onboardingEndDefaultTexts: OnboardingEndDefaultTexts,
    val pageId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingEndFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel
            // OnboardingEndDefaultTexts, which is a class of the app.
            bundle.classLoader = OnboardingEndFragmentArgs::class.java.classLoader
            val __onboardingEndDefaultTexts : OnboardingEndDefaultTexts?
            if (bundle.containsKey("onboardingEndDefaultTexts")) {
                // This type check depends only on the class, not on the Bundle.
                // OnboardingEndDefaultTexts implements Parcelable, so this branch is always taken
                // and the else branch cannot run.
                if (Parcelable::class.java.isAssignableFrom(OnboardingEndDefaultTexts::class.java) ||
                        Serializable::class.java.isAssignableFrom(OnboardingEndDefaultTexts::class.java)) {
                    __onboardingEndDefaultTexts =
                            bundle.get("onboardingEndDefaultTexts") as OnboardingEndDefaultTexts?
                } else {
                    throw UnsupportedOperationException(
                            OnboardingEndDefaultTexts::class.java.name + " must implement Parcelable or" +
                            " Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__onboardingEndDefaultTexts == null) {
                    throw IllegalArgumentException(
                            "Argument \"onboardingEndDefaultTexts\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"onboardingEndDefaultTexts\" is missing and does not have an" +
                        " android:defaultValue"
                )
            }
            val __pageId : String?
            if (bundle.containsKey("pageId")) {
                // getString returns null both for a stored null and for a value of another type
                // under this key, and the check below throws in either case.
                __pageId = bundle.getString("pageId")
                if (__pageId == null) {
                    throw IllegalArgumentException(
                            "Argument \"pageId\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"pageId\" is missing and does not have an android:defaultValue"
                )
            }
            return OnboardingEndFragmentArgs(__onboardingEndDefaultTexts, __pageId)
        }
    }
}
