/*
 * Provides a LoyaltyService by asking the provider to get or create one for the given
 * CoroutineDispatcher, then passes it through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.loyalty.service;

import checks.ResultUnwrapper;


import kotlinx.coroutines.CoroutineDispatcher;

public final class LoyaltyServiceModule {
    public static LoyaltyService provideLoyaltyService(LoyaltyMembershipsServiceProvider provider, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.requireNonNull(provider.getOrCreate(coroutineScope));
    }
}
