/*
 * Dagger AndroidInjector for OnboardingSuccessFragment, adding nothing beyond the inherited inject
 * method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessFragment;

public interface OnboardingSuccessInjector extends AndroidInjector<OnboardingSuccessFragment> {
}
