/*
 * Supplies the MarketplaceService by calling GiftsServiceFactory.getMarketplaceService with the
 * dispatcher passed as coroutineScope, returning the result through
 * ProvisionChecks.requireProvided.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class MarketplaceServiceModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.marketplace.service.MarketplaceService provideMarketplaceService(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory, CoroutineDispatcher coroutineScope) {
        return ProvisionChecks.requireProvided(giftsServiceFactory.getMarketplaceService(coroutineScope));
    }
}
