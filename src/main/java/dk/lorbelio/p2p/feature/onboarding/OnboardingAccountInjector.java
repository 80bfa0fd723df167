/*
 * Dagger AndroidInjector for OnboardingAccountFragment, adding nothing beyond the inherited inject
 * method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountFragment;

public interface OnboardingAccountInjector extends AndroidInjector<OnboardingAccountFragment> {
}
