/*
 * Dagger AndroidInjector for OnboardingRegisterCardInfoFragment, adding nothing beyond the
 * inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.registercardinfo.OnboardingRegisterCardInfoFragment;

public interface OnboardingRegisterCardInfoInjector extends AndroidInjector<OnboardingRegisterCardInfoFragment> { }
