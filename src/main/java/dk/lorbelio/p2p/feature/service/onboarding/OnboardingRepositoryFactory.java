/*
 * Provides the OnboardingTermsRepository by asking the onboarding provider to create it from the
 * dispatcher, region configuration and onboarding service, in that order, then passing the result
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.onboarding;

import dk.lorbelio.p2p.feature.onboarding.repository.OnboardingTermsRepository;
import dk.lorbelio.p2p.helper.RegionConfig;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class OnboardingRepositoryFactory {

    public static OnboardingTermsRepository provideOnboardingRepository(OnboardingProvider moduleProvider, CoroutineDispatcher coroutineScope, RegionConfig regionConfig, OnboardingService onboardingService) {
        return ResultUnwrapper.unwrap(moduleProvider.createRepository(coroutineScope, regionConfig, onboardingService));
    }
}
