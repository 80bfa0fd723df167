/*
 * Reads the one required OTP data model out of a navigation argument Bundle. It throws if the
 * argument is absent or null, so a caller always gets a non-null model or an exception.
 */
package dk.lorbelio.p2p.feature.onboarding.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OnboardingOtpFragmentArgs(
  val onboardingOtpDataModel: OnboardingOtpDataModel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingOtpFragmentArgs {
      // Sets the class loader so the Parcelable stored in the bundle can be rebuilt with this
      // app's classes.
      bundle.classLoader = OnboardingOtpFragmentArgs::class.java.classLoader
      val __onboardingOtpDataModel : OnboardingOtpDataModel?
      if (bundle.containsKey("onboardingOtpDataModel")) {
        // OnboardingOtpDataModel implements Parcelable, so this check passes and the
        // UnsupportedOperationException branch is never reached for it.
        if (Parcelable::class.java.isAssignableFrom(OnboardingOtpDataModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingOtpDataModel::class.java)) {
          __onboardingOtpDataModel = bundle.get("onboardingOtpDataModel") as
              OnboardingOtpDataModel?
        } else {
          throw UnsupportedOperationException(OnboardingOtpDataModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, the same way a missing key is
        // rejected below.
        if (__onboardingOtpDataModel == null) {
          throw IllegalArgumentException("Argument \"onboardingOtpDataModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"onboardingOtpDataModel\" is missing and does not have an android:defaultValue")
      }
      return OnboardingOtpFragmentArgs(__onboardingOtpDataModel)
    }
  }
}
