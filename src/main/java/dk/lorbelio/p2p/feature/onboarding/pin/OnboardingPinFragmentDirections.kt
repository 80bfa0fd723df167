/*
 * Builds the two navigation actions available from the PIN screen as NavDirections. Each pairs an
 * action ID with an argument Bundle. toEndOnboarding carries the end-screen texts and a pageId.
 * toSuccess carries the PIN. The outer class cannot be instantiated, and the action classes are
 * private, so callers get them only through the companion factories.
 */
package dk.lorbelio.p2p.feature.onboarding.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndDefaultTexts
import java.io.Serializable

class OnboardingPinFragmentDirections private constructor() {
    private data class ToEndOnboarding(
        val onboardingEndDefaultTexts: OnboardingEndDefaultTexts,
        val pageId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toEndOnboarding

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // as a parcelable. A type implementing neither fails only when getArguments is
                // called, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(OnboardingEndDefaultTexts::class.java)) {
                    result.putParcelable("onboardingEndDefaultTexts",
                            this.onboardingEndDefaultTexts as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnboardingEndDefaultTexts::class.java)) {
                    result.putSerializable("onboardingEndDefaultTexts",
                            this.onboardingEndDefaultTexts as Serializable)
                } else {
                    throw UnsupportedOperationException(OnboardingEndDefaultTexts::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key "pageId" must match the name the end screen reads it under.
                result.putString("pageId", this.pageId)
                return result
            }
    }

    private data class ToSuccess(
        val pin: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toSuccess

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The PIN is placed in the bundle as a plain string under "pin".
                result.putString("pin", this.pin)
                return result
            }
    }

    companion object {
        fun toEndOnboarding(onboardingEndDefaultTexts: OnboardingEndDefaultTexts, pageId: String):
                NavDirections = ToEndOnboarding(onboardingEndDefaultTexts, pageId)

        fun toSuccess(pin: String): NavDirections = ToSuccess(pin)
    }
}
