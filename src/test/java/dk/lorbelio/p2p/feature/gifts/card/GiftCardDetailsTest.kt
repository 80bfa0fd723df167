package dk.lorbelio.p2p.feature.gifts.card

import android.os.Looper
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.security.JweModule
import dk.lorbelio.p2p.security.JweProviderFactory
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import dk.lorbelio.p2p.service.backend.intrepid.CertificateStorage
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * J31: a received gift card. The details screen's view model fetches the card through the
 * encrypted gift-card call (JWE both ways) from the backend replacement and shows its product and
 * the value on the card.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardDetailsTest {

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
    fun aReceivedGiftCardShowsItsProductAndValue() {
        val gift = Model.Gift().apply {
            id = "gift-card-1"
            giftType = "MarketplaceProduct"
            senderId = "mock-user-1"
            receiverId = "mock-user-2"
            productId = "prod-books-250"
            giftItemId = "order-card-1"
            merchantId = "m-books"
            amount = BigDecimal("250.00")
            remaining = amount
            status = Model.GiftStatus.OPENED
            redeemCode = "BOOK2500"
        }
        server.store().gifts[gift.id] = gift

        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        val repository = factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
        val viewModel = GiftCardDetailsViewModel(repository, gift.giftItemId,
            GiftCardDetailsTexts("Expires %s", "No expiry yet", "Help", "Contact %s", "Order %s"),
            CertificateStorage(BaseApplication.getInstance()))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.productDetailsLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Bogladen gift card", viewModel.productDetailsLiveData.value!!.title)
        assertEquals("250.00 DKK", viewModel.productDetailsLiveData.value!!.tag)
        assertEquals(false, viewModel.loadingLiveData.value)
    }
}
