/*
 * Builds the GiftRepository from the dispatcher passed as coroutineScope, the remote gifts,
 * marketplace, gift card, money gift and alias lookup services, the RegionConfig and a
 * JweCryptoClient. It passes all of these to GiftsServiceFactory.getRepository and returns the
 * result through ProvisionChecks.requireProvided.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import inject.BindingFactory;

import dk.lorbelio.p2p.helper.RegionConfig;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class GiftsRepositoryModule implements BindingFactory {
    public static dk.lorbelio.p2p.feature.gifts.repository.GiftRepository provideGiftsRepository(
    dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory giftsServiceFactory,
    CoroutineDispatcher coroutineScope,
    dk.lorbelio.p2p.feature.gifts.service.GiftsRemoteService giftsRemoteService,
    dk.lorbelio.p2p.feature.gifts.marketplace.service.MarketplaceService marketplaceService,
    dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardService giftCardService,
    dk.lorbelio.p2p.feature.gifts.money.service.MoneyGiftService moneyService,
    dk.lorbelio.p2p.service.alias.AliasLookupService aliasService,
    RegionConfig regionConfig,
    com.galbeto.security.jwt.jwe.JweCryptoClient jweService) {
        // The gift services passed here have the types the sibling modules in this package
        // provide. The eight arguments follow the parameter order above, so a reordered parameter
        // list needs the same change here.
        return ProvisionChecks.requireProvided(giftsServiceFactory.getRepository(coroutineScope, giftsRemoteService,
                marketplaceService, giftCardService, moneyService, aliasService, regionConfig, jweService));
    }
}
