/*
 * Provides the PspCallback for the onboarding view model by converting the fragment through
 * OnboardingCardKt.asOnboardingCard, with a null check.
 */
package dk.lorbelio.p2p.feature.card.psp.onboarding;

import inject.BindingFactory;

import provision.ProvisionChecks;

public final class OnboardingCardScreenModule implements BindingFactory {

    public static OnboardingCardViewModel.PspCallback provideOnboardingScreen(OnboardingCardFragment target) {
        return ProvisionChecks.checkNotNull(OnboardingCardKt.asOnboardingCard(target));
    }
}
