/*
 * Dagger AndroidInjector for OnboardingEmailFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailFragment;

public interface OnboardingEmailInjector extends AndroidInjector<OnboardingEmailFragment> { }
