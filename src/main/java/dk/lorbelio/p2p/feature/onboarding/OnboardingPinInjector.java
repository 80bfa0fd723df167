/*
 * Dagger AndroidInjector for OnboardingPinFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinFragment;

public interface OnboardingPinInjector extends AndroidInjector<OnboardingPinFragment> { }
