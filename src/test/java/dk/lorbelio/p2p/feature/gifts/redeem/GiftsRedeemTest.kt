package dk.lorbelio.p2p.feature.gifts.redeem

import android.os.Looper
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.MockServerSetup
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
            giftType = "MarketplaceProduct"
            senderId = "mock-user-1"
            status = Model.GiftStatus.DELIVERED
            redeemCode = "ABCD1234"
        }
        server.store().gifts[gift.id] = gift

        val repository = giftRepository()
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

    /**
     * The refusals the redeem screen tells apart, by the gift service's codes: an unknown code, one's own
     * gift, and a gift another user has redeemed. None of them changes the gift.
     */
    @Test
    fun unknownOwnAndTakenCodesAreRefusedWithTheirErrors() {
        fun gift(id: String, sender: String, receiver: String?, code: String) = Model.Gift().apply {
            this.id = id
            giftType = "MarketplaceProduct"
            senderId = sender
            receiverId = receiver
            status = Model.GiftStatus.DELIVERED
            redeemCode = code
        }.also { server.store().gifts[it.id] = it }
        val own = gift("gift-own", "mock-user-2", null, "OWNC0DE1")
        val taken = gift("gift-taken", "mock-user-1", "mock-user-3", "TAKEN123")
        val viewModel = GiftsRedeemViewModel(giftRepository())
        var failure: RedeemResult.RedeemFailure? = null
        viewModel.redeemError.observeForever { failure = it }

        for ((typed, expected) in listOf(
            "ZZ-ZZ-99-99" to RedeemResult.RedeemFailure.RedeemFailureCodeNotFound::class.java,
            "OW-NC-0D-E1" to RedeemResult.RedeemFailure.RedeemFailureCannotReceiveOwnGift::class.java,
            "TA-KE-N1-23" to RedeemResult.RedeemFailure.RedeemFailureAlreadyRedeemed::class.java
        )) {
            failure = null
            viewModel.cardNumber.value = typed
            viewModel.redeem()
            waitFor { failure != null }
            assertTrue("$typed: $failure", expected.isInstance(failure))
        }
        assertNull(own.receiverId)
        assertEquals("mock-user-3", taken.receiverId)
    }

    private fun giftRepository(): GiftRepository {
        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        return factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
