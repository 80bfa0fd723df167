package dk.lorbelio.p2p.feature.onboarding.email;

import dk.lorbelio.p2p.helper.RegionConfig;

public final class OnboardingEmailFragmentInjector {
  /**
   * Sets only the countryHelper field; the fragment holds nothing else from here.
   */
  public static void injectHelper(OnboardingEmailFragment fragment, RegionConfig regionConfig) {
    fragment.countryHelper = regionConfig;
  }
}
