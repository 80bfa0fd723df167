package dk.lorbelio.p2p.feature.gifts.marketplace

import app.mvi.TrackingManager
import app.service.di.DefaultServices
import backend.BackendServer
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.ConfigurationHeaderTexts
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationViewModel
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.ValidityTextFormats
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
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
 * Buying a marketplace gift. The product configuration screen's view model loads the product
 * and, on the selector's continue, orders it; the greeting configuration's view model then wraps the
 * order as a gift with the buyer's message. The backend replacement holds the gift as the buyer's.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPurchaseTest {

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
    fun anOrderedProductBecomesAGiftWithTheMessage() {
        val repository = giftRepository()
        val product = MarketplaceProductConfigurationViewModel(repository, "prod-books-250", "Buy", "%s", "%s",
            ValidityTextFormats("%d years", "1 year", "%d months", "1 month", "%d days", "1 day", "No expiry"),
            ConfigurationHeaderTexts("Amount", "Quantity"), TrackingManager())
        var orderId: String? = null
        product.orderId.observeForever { orderId = it }
        waitFor { product.selectorState.value != null }

        product.selectorState.value!!.onConfigured(1)
        waitFor { orderId != null }

        val greeting = GiftGreetingConfigurationViewModel(repository, DefaultServices().getClientAuthService(),
            Dispatchers.IO, BigDecimal.ZERO, null, "d778739d-7281-47e9-843e-e514654e7914", orderId, "prod-books-250", GiftType.MarketplaceProduct)
        var gift: GiftData? = null
        greeting.giftData.observeForever { gift = it }
        greeting.message.value = "Happy birthday"
        greeting.onMarketplaceProductConfigured()
        waitFor { gift != null }

        val stored = server.store().gifts[gift!!.giftId]!!
        assertEquals("mock-user-2", stored.senderId)
        assertEquals("Happy birthday", stored.message)
        assertEquals(0, BigDecimal("250").compareTo(stored.amount))
    }

    private fun giftRepository(): GiftRepository {
        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        return factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
    }

    private fun waitFor(condition: () -> Boolean) = MockServerSetup.runUntil { condition() }
}
