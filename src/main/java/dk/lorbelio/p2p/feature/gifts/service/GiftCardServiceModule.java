package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import kotlinx.coroutines.g0_2;

import provision.ProvisionChecks;

/**
 * The gift card service comes from the shared GiftsServiceFactory, using the same coroutineScope
 * argument as the other gifts modules.
 */
public final class GiftCardServiceModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardService provideGiftCardService(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory, g0_2 coroutineScope) {
        // The factory result is passed through ProvisionChecks.requireProvided before it is bound.
        return ProvisionChecks.requireProvided(giftsServiceFactory.createGiftCardService(coroutineScope));
    }
}
