/*
 * Declares the AndroidInjector that injects members into an OnboardingActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;

public interface OnboardingActivityInjector extends AndroidInjector<OnboardingActivity> {}
