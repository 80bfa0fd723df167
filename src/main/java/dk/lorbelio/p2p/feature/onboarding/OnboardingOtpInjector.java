/*
 * Dagger AndroidInjector for OnboardingOtpFragment, with only the inherited inject method.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpFragment;

public interface OnboardingOtpInjector extends AndroidInjector<OnboardingOtpFragment> {
}
