/*
 * Supplies the gift-related remote services and the gift repository. Each getter returns the
 * instance given to the constructor when there is one, and otherwise builds a default
 * implementation on the given dispatcher. Defaults are rebuilt on every call, so nothing is
 * cached. The repository getter takes its services as arguments, so the other getters can be
 * called first and their results passed in.
 */
package dk.lorbelio.p2p.feature.gifts.service

import com.galbeto.security.jwt.jwe.JweCryptoClient
import dk.lorbelio.p2p.feature.gifts.marketplace.service.MarketplaceService
import dk.lorbelio.p2p.feature.gifts.marketplace.service.MarketplaceServiceImpl
import dk.lorbelio.p2p.feature.gifts.money.service.MoneyGiftService
import dk.lorbelio.p2p.feature.gifts.money.service.MoneyGiftsServiceImpl
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.repository.GiftsRepositoryImpl
import dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardService
import dk.lorbelio.p2p.feature.gifts.service.giftcard.GiftCardServiceImpl
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.alias.AliasLookupService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every parameter defaults to null, and a non-null value replaces the default implementation its
 * getter would build.
 */
class GiftsServiceFactory(
    private val repository: GiftRepository? = null,
    private val giftsService: GiftsRemoteService? = null,
    private val marketplaceService: MarketplaceService? = null,
    private val giftCardServiceOverride: GiftCardService? = null,
    private val moneyGiftsService: MoneyGiftService? = null
) {

    fun getGiftCardService(ioDispatcher: CoroutineDispatcher): GiftCardService =
        giftCardServiceOverride ?: GiftCardServiceImpl(ioDispatcher)

    /**
     * These parameters shadow the constructor fields of the same names, so the services passed
     * here are used rather than the stored overrides. When a repository override exists, every
     * argument is ignored.
     */
    fun getRepository(
        ioDispatcher: CoroutineDispatcher,
        giftsService: GiftsRemoteService,
        marketplaceService: MarketplaceService,
        giftCardService: GiftCardService,
        moneyGiftsService: MoneyGiftService,
        aliasService: AliasLookupService,
        countryHelper: RegionConfig,
        jweCryptoClient: JweCryptoClient
    ): GiftRepository =
        repository ?: GiftsRepositoryImpl(
            ioDispatcher,
            giftsService,
            marketplaceService,
            giftCardService,
            moneyGiftsService,
            aliasService,
            countryHelper,
            jweCryptoClient
        )

    /**
     * The dispatcher is used only when no override was supplied.
     */
    fun getGiftsService(ioDispatcher: CoroutineDispatcher): GiftsRemoteService =
        giftsService ?: GiftsServiceImpl(ioDispatcher)

    fun getMarketplaceService(ioDispatcher: CoroutineDispatcher): MarketplaceService =
        marketplaceService ?: MarketplaceServiceImpl(ioDispatcher)

    fun getMoneyGiftsService(ioDispatcher: CoroutineDispatcher): MoneyGiftService =
        moneyGiftsService ?: MoneyGiftsServiceImpl(ioDispatcher)
}
