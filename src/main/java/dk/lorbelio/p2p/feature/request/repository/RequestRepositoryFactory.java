/*
 * Supplies a RequestRepository by handing a dispatcher and six services or flags to
 * RequestRepositoryModule.createRequestRepository. It returns the outcome passed through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.repository;

import app.features.FeatureFlags;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.request.service.RequestService;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import dk.lorbelio.p2p.service.user.UserDetailsService;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state, so every call asks the module for a repository again.
 */
public final class RequestRepositoryFactory {
    public static RequestRepository provideRequestRepository(RequestRepositoryModule module,
                                                             CoroutineDispatcher appScope,
                                                             PosPaymentService paymentDataService,
                                                             RequestService requestServiceType1,
                                                             UserDetailsService userService,
                                                             CustomerService customerService,
                                                             FeatureFlags requestFeatureFlags,
                                                             AliasLookupService aliasLookupService) {
        // The collaborators are forwarded in the order the module method lists them. This factory
        // adds nothing beyond the checkNotNull wrap.
        return ResultUnwrapper.checkNotNull(module.createRequestRepository(appScope, paymentDataService,
                requestServiceType1, userService, customerService, requestFeatureFlags,
                aliasLookupService));
    }
}
