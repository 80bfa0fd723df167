/*
 * Supplies a GiftCardService by asking GiftsServiceFactory for one on the CoroutineDispatcher
 * passed as coroutineScope, then returning that result through ProvisionChecks.requireProvided.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class GiftCardServiceModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardService provideGiftCardService(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory, CoroutineDispatcher coroutineScope) {
        return ProvisionChecks.requireProvided(giftsServiceFactory.getGiftCardService(coroutineScope));
    }
}
