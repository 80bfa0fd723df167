/*
 * Supplies a MoneyGiftService by calling GiftsServiceFactory.getMoneyGiftsService on the
 * dispatcher named coroutineScope, returning it through ProvisionChecks.requireProvided.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class MoneyServiceModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.money.service.MoneyGiftService provideMoneyService(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory, CoroutineDispatcher coroutineScope) {
        return ProvisionChecks.requireProvided(giftsServiceFactory.getMoneyGiftsService(coroutineScope));
    }
}
