/*
 * Static helpers for the card onboarding fragment, exposed to Java through @JvmStatic. The URL
 * builder takes the country from a string resource and the language from the region config. It
 * passes both, with the skip flag from a boolean resource and two 3-D Secure feature flags, to
 * buildThreeDSecureUrl.
 */
package dk.lorbelio.p2p.feature.card.psp.onboarding

import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.RegionConfig
import app.features.FeatureFlags
import java.util.Locale
import app.payment.buildThreeDSecureUrl

abstract class OnboardingCardKt {
  companion object {
    @JvmStatic
    fun canSkipCardRegistration(fragment: OnboardingCardFragment): Boolean {
      return fragment.resources.getBoolean(R.bool.onboarding_can_skip_card_registration)
    }

    @JvmStatic
    fun buildOnboardingUrl(
      fragment: OnboardingCardFragment,
      features: FeatureFlags,
      countryHelper: RegionConfig,
      versionHelper: BuildEnvironmentChecker,
    ): String {

      // Both codes are lowercased with the default locale before they go into the URL, so a
      // resource value of "DK" is sent as "dk".
      val country = fragment.getString(R.string.app_country).lowercase(Locale.getDefault())
      val language = countryHelper.sgLanguageCode.lowercase(Locale.getDefault())

      return buildThreeDSecureUrl(
        countryCode = country,
        languageCode = language,
        canSkip = canSkipCardRegistration(fragment),
        threeDSecureEnabled = features.isThreeDSecureEnabled,
        threeDSecure21 = features.isThreeDSecureTwoPointOneEnabled(),
        versionHelper = versionHelper
      )
    }

    @JvmStatic
    fun asOnboardingCard(fragment: OnboardingCardFragment): OnboardingCardViewModel.PspCallback {
      // The fragment itself is returned as the callback, so this compiles only because
      // OnboardingCardFragment implements PspCallback.
      return fragment
    }
  }
}
