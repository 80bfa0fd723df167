/*
 * Dagger AndroidInjector for OnboardingIdentityFragment, adding nothing beyond the inherited
 * inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityFragment;

public interface OnboardingIdentityInjector extends AndroidInjector<OnboardingIdentityFragment> { }
