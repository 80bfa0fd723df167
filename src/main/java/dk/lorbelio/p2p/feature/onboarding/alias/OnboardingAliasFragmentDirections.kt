/*
 * Builds the navigation action from the alias screen to the OTP screen. toOtp wraps an
 * OnboardingOtpDataModel in a private NavDirections with action id R.id.toOtp. Its arguments
 * bundle stores the model under the key onboardingOtpDataModel. The constructor is private, so the
 * companion factory is the only entry point.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpDataModel
import java.io.Serializable

class OnboardingAliasFragmentDirections private constructor() {
  private data class ToOtp(
    val onboardingOtpDataModel: OnboardingOtpDataModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toOtp

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable. A type implementing neither throws UnsupportedOperationException when the
      // arguments are built.
      if (Parcelable::class.java.isAssignableFrom(OnboardingOtpDataModel::class.java)) {
        result.putParcelable("onboardingOtpDataModel", this.onboardingOtpDataModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OnboardingOtpDataModel::class.java)) {
        result.putSerializable("onboardingOtpDataModel",
            this.onboardingOtpDataModel as Serializable)
      } else {
        throw UnsupportedOperationException(OnboardingOtpDataModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toOtp(onboardingOtpDataModel: OnboardingOtpDataModel): NavDirections =
        ToOtp(onboardingOtpDataModel)
  }
}
