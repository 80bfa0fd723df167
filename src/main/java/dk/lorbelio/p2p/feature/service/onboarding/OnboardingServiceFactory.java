/*
 * Provides the OnboardingService by handing nine dependencies to the onboarding provider's
 * createService, in the order dispatcher, toggle settings, Intrepid login service, client auth
 * service, sync source, customer store, payment cards repository, account service and terms
 * service, then passing the result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.onboarding;

import app.service.di.ClientAuthService;

import dk.lorbelio.p2p.service.CustomerService;

import app.features.ToggleSettings;

import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository;
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService;
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService;
import dk.lorbelio.p2p.service.sync.SyncSource;
import dk.lorbelio.p2p.service.terms.TermsService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class OnboardingServiceFactory {

    /**
     * The provider itself is not passed on; only the other nine parameters reach createService.
     */
    public static OnboardingService provideOnboardingService(OnboardingProvider moduleProvider, CoroutineDispatcher coroutineScope, ToggleSettings toggleSettings, IntrepidLoginService intrepidLoginService, ClientAuthService clientAuthService, SyncSource syncSource, CustomerService customerStore, PaymentCardsRepository paymentCardsRepository, AccountService accountService, TermsService termsService) {
        return ResultUnwrapper.unwrap(moduleProvider.createService(coroutineScope, toggleSettings, intrepidLoginService, clientAuthService, syncSource, customerStore, paymentCardsRepository, accountService, termsService));
    }

}
