/*
 * Dagger AndroidInjector for the card module's OnboardingCardFragment, with no members of its own.
 */
package dk.lorbelio.p2p.feature.onboarding;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardFragment;

public interface OnboardingCardInjector extends AndroidInjector<OnboardingCardFragment> {}
