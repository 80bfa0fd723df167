/*
 * Dagger AndroidInjector for OnboardingFtnInfoFragment, adding nothing beyond the inherited inject
 * method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoFragment;

public interface OnboardingFtnInfoInjector extends AndroidInjector<OnboardingFtnInfoFragment> {
}
