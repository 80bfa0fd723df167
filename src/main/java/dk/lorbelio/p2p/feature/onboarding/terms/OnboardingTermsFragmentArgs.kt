/*
 * Wraps the terms screen's single required argument and rebuilds it from a Bundle under the key
 * onboardingTermsDataModel, rejecting a missing key or a null value.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OnboardingTermsFragmentArgs(
  val onboardingTermsDataModel: OnboardingTermsDataModel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingTermsFragmentArgs {
      // The class loader is set first so the bundle can resolve the parcelable class when
      // unparceling the value.
      bundle.classLoader = OnboardingTermsFragmentArgs::class.java.classLoader
      val __onboardingTermsDataModel : OnboardingTermsDataModel?
      if (bundle.containsKey("onboardingTermsDataModel")) {
        // OnboardingTermsDataModel is Parcelable, so this check passes and the stored value is
        // read and cast.
        if (Parcelable::class.java.isAssignableFrom(OnboardingTermsDataModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingTermsDataModel::class.java)) {
          __onboardingTermsDataModel = bundle.get("onboardingTermsDataModel") as
              OnboardingTermsDataModel?
        } else {
          throw UnsupportedOperationException(OnboardingTermsDataModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected.
        if (__onboardingTermsDataModel == null) {
          throw IllegalArgumentException("Argument \"onboardingTermsDataModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value to fall back on, so a missing key is an error.
        throw IllegalArgumentException("Required argument \"onboardingTermsDataModel\" is missing and does not have an android:defaultValue")
      }
      return OnboardingTermsFragmentArgs(__onboardingTermsDataModel)
    }
  }
}
