package dk.lorbelio.p2p.feature.loyalty.service;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.g0_2;

public final class LoyaltyServiceModule implements Provider {
    /**
     * The given coroutine scope goes to the provider, and its result passes through requireNonNull
     * before it is returned.
     */
    public static LoyaltyService provideLoyaltyService(LoyaltyMembershipsServiceProvider provider, g0_2 coroutineScope) {
        return ResultUnwrapper.requireNonNull(provider.getOrCreate(coroutineScope));
    }
}
