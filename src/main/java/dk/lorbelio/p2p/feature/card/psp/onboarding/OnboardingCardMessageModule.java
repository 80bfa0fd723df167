/*
 * Provides the onboarding String for the card onboarding fragment.
 * OnboardingCardKt.buildOnboardingUrl builds it from the fragment, feature flags, region config
 * and build environment checker, and the result is null-checked before injection.
 */
package dk.lorbelio.p2p.feature.card.psp.onboarding;

import inject.BindingFactory;

import app.features.FeatureFlags;

import app.buildinfo.BuildEnvironmentChecker;

import provision.ProvisionChecks;

import dk.lorbelio.p2p.helper.RegionConfig;

public final class OnboardingCardMessageModule implements BindingFactory {

    public static String provideOnboardingMessage(
            OnboardingCardFragment f,
            FeatureFlags features,
            RegionConfig regionConfig,
            BuildEnvironmentChecker buildEnvironmentChecker) {
        return ProvisionChecks.checkNotNull(OnboardingCardKt.buildOnboardingUrl(f, features, regionConfig, buildEnvironmentChecker));
    }
}
