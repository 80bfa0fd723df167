package dk.lorbelio.p2p.feature.gifts.money

import app.service.di.DefaultServices
import backend.BackendServer
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.security.JweModule
import dk.lorbelio.p2p.security.JweProviderFactory
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * A money gift. On the money gift's greeting configuration the giver types an amount and a
 * message; its view model creates the money gift and the gift wrapping it on the backend
 * replacement, and hands the gift on to the delivery step.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyGiftCreateTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4522222222", "2222")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun anAmountAndMessageBecomeAMoneyGift() {
        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        val repository = factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
        val viewModel = GiftGreetingConfigurationViewModel(repository, DefaultServices().getClientAuthService(), io,
            BigDecimal.ZERO, null, "dedcdfc9-47d0-4e4d-8545-31ed083bbf02", null, null, GiftType.MoneyGift)
        var gift: GiftData? = null
        viewModel.giftData.observeForever { gift = it }

        viewModel.amountInput.value = "150"
        viewModel.message.value = "Thanks!"
        viewModel.onMoneyGiftConfigured()
        MockServerSetup.runUntil { gift != null }

        val stored = server.store().gifts[gift!!.giftId]!!
        assertEquals("MoneyGift", stored.giftType)
        assertEquals("Thanks!", stored.message)
        val moneyGift = server.store().moneyGifts[gift!!.giftItemId]!!
        assertEquals("mock-user-2", moneyGift.senderId)
        assertEquals(0, BigDecimal("150").compareTo(moneyGift.amount))
    }
}
