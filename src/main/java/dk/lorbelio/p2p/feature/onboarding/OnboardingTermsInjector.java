/*
 * Dagger AndroidInjector for OnboardingTermsFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsFragment;

public interface OnboardingTermsInjector extends AndroidInjector<OnboardingTermsFragment> { }
