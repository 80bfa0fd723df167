package dk.lorbelio.p2p.feature.gifts.money

import android.os.Looper
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.security.JweModule
import dk.lorbelio.p2p.security.JweProviderFactory
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * J29: a received money gift paid out to the recipient's own account. The confirm screen's view
 * model loads the pay-out details; the slider's confirmation pays the gift out on the backend
 * replacement and the receipt arrives.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyGiftPayOutTest {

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
    fun aConfirmedPayOutPaysTheGiftToTheRecipient() {
        val moneyGift = Model.MoneyGift().apply {
            id = "mg-received-1"
            senderId = "mock-user-1"
            receiverId = "mock-user-2"
            amount = BigDecimal("200.00")
            message = "For you"
        }
        server.store().moneyGifts[moneyGift.id] = moneyGift

        val io = Dispatchers.IO
        val factory = GiftsServiceFactory()
        val repository = factory.getRepository(io, factory.getGiftsService(io), factory.getMarketplaceService(io),
            factory.getGiftCardService(io), factory.getMoneyGiftsService(io),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io), RegionConfig.getInstance(),
            JweProviderFactory.provide(JweModule(), io))
        val viewModel = GiftPayOutToSelfConfirmViewModel(moneyGift.id, repository)
        waitFor { viewModel.details.value != null }

        viewModel.onSliderConfirmed()
        waitFor { viewModel.receipt.value != null }

        assertNotNull(viewModel.receipt.value)
        assertEquals(true, viewModel.confirmed.value)
        assertEquals(Model.MoneyGiftStatus.PAID_OUT, moneyGift.status)
    }

    /**
     * A money gift is paid out once: the receiver's second confirm screen is told it is paid out (MFT-3)
     * and a second pay-out is refused as AlreadyPaidOut; her account got the amount once. Another user
     * finds no such gift to pay out.
     */
    @Test
    fun aMoneyGiftIsPaidOutOnceAndOnlyToItsReceiver() {
        val moneyGift = Model.MoneyGift().apply {
            id = "mg-received-2"
            senderId = "mock-user-1"
            receiverId = "mock-user-2"
            amount = BigDecimal("75.00")
        }
        server.store().moneyGifts[moneyGift.id] = moneyGift
        val account = server.store().receivingAccount("mock-user-2")
        val before = account.balance
        val repository = giftRepository()
        val first = GiftPayOutToSelfConfirmViewModel(moneyGift.id, repository)
        waitFor { first.details.value != null }
        first.onSliderConfirmed()
        waitFor { first.receipt.value != null }

        val second = GiftPayOutToSelfConfirmViewModel(moneyGift.id, repository)
        var paidOut: Any? = null
        second.alreadyPaidOutEvents.observeForever { paidOut = it }
        waitFor { paidOut != null }
        var again: Any? = null
        second.confirmErrors.observeForever { again = it }
        second.onSliderConfirmed()
        waitFor { again != null }

        assertTrue(again.toString(), again is GiftPayOutToSelfConfirmResult.Failure.AlreadyPaidOut)
        assertEquals(0, before.add(moneyGift.amount).compareTo(account.balance))
        assertTrue(runBlocking { repository.getPayOutToSelfInfo("mg-1") } is PayOutResult.Error)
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
