/*
 * Dagger AndroidInjector for OnboardingAliasFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.alias.OnboardingAliasFragment;

public interface OnboardingAliasInjector extends AndroidInjector<OnboardingAliasFragment> { }
