/*
 * Supplies the GiftsRemoteService by calling GiftsServiceFactory.getGiftsService with the
 * dispatcher passed as coroutineScope, returning the result through
 * ProvisionChecks.requireProvided.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class GiftsApiModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.service.GiftsRemoteService provideGiftsApi(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory, CoroutineDispatcher coroutineScope) {
        return ProvisionChecks.requireProvided(giftsServiceFactory.getGiftsService(coroutineScope));
    }
}
