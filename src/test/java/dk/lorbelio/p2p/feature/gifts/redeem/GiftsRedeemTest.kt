package dk.lorbelio.p2p.feature.gifts.redeem

import android.os.Looper
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.MockServerSetup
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
import org.robolectric.Shadows.shadowOf

/**
 * J30: a gift handed over as a redeem code. The recipient types the code (with the dash the voucher
 * shows) into the redeem screen's view model, built over the gift repository as the DI root builds
 * it; the backend replacement makes the gift the recipient's and the screen is told to open it.
 */
@RunWith(RobolectricTestRunner::class)
class GiftsRedeemTest {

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
    fun aRedeemCodeMakesTheGiftTheRecipientsAndOpensIt() {
        val gift = Model.Gift().apply {
            id = "gift-code-1"
            giftType = "GiftCard"
            senderId = "mock-user-1"
            status = Model.GiftStatus.DELIVERED
            redeemCode = "ABCD1234"
        }
        server.store().gifts[gift.id] = gift

        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        val repository = factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
        val viewModel = GiftsRedeemViewModel(repository)
        var opened: String? = null
        viewModel.redeemedCode.observeForever { opened = it }

        viewModel.cardNumber.value = "ABCD-1234"
        viewModel.redeem()
        val deadline = System.currentTimeMillis() + 10_000
        while (opened == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("gift-code-1", opened)
        assertEquals("mock-user-2", server.store().gifts["gift-code-1"]!!.receiverId)
    }
}
