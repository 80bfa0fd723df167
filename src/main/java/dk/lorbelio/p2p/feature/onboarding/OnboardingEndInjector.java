/*
 * Dagger AndroidInjector for OnboardingEndFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndFragment;

public interface OnboardingEndInjector extends AndroidInjector<OnboardingEndFragment> {
}
