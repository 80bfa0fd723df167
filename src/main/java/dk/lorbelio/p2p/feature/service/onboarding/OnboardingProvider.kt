/*
 * Supplies the onboarding service and its terms repository. Each method returns the instance given
 * to the constructor when there is one, and otherwise builds the default implementation from its
 * arguments. createRepository takes an OnboardingService, so a service from createService can be
 * passed into it.
 */
package dk.lorbelio.p2p.feature.service.onboarding

import app.service.di.ClientAuthService
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.onboarding.repository.OnboardingRepositoryImpl
import dk.lorbelio.p2p.feature.onboarding.repository.OnboardingTermsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.sync.SyncSource
import dk.lorbelio.p2p.service.terms.TermsService
import app.features.ToggleSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both constructor values default to null. A non-null value replaces the matching factory result,
 * whatever arguments are passed there.
 */
class OnboardingProvider(
    private val onboardingService: OnboardingService? = null,
    private val repository: OnboardingTermsRepository? = null
) {

    /**
     * When a repository was injected, all three arguments are ignored. Otherwise a new
     * OnboardingRepositoryImpl is built on each call.
     */
    fun createRepository(
        ioDispatcher: CoroutineDispatcher,
        countryHelper: RegionConfig,
        onboardingService: OnboardingService
    ): OnboardingTermsRepository = repository
        ?: OnboardingRepositoryImpl(
            ioDispatcher,
            countryHelper,
            onboardingService
        )

    fun createService(
        ioDispatcher: CoroutineDispatcher,
        featureManager: ToggleSettings,
        intrepidLoginService: IntrepidLoginService,
        clientAuthService: ClientAuthService,
        syncStatusService: SyncSource,
        customerService: CustomerService,
        paymentSourcesRepository: PaymentCardsRepository,
        accountsService: AccountService,
        termsService: TermsService
    ): OnboardingService {
        // The backend client comes from the BaseApplication singleton at call time rather than
        // from a parameter. Without an injected service, a new OnboardingServiceImpl is built on
        // every call.
        return onboardingService ?: OnboardingServiceImpl(
            ioDispatcher,
            BaseApplication.getInstance().backendClient,
            featureManager,
            intrepidLoginService,
            clientAuthService,
            syncStatusService,
            customerService,
            paymentSourcesRepository,
            accountsService,
            termsService
        )
    }
}
