package dk.lorbelio.p2p.feature.gifts.redeem

import android.os.Looper
import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import auth.AuthenticationContext
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.security.JweModule
import dk.lorbelio.p2p.security.JweProviderFactory
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import dk.lorbelio.p2p.service.backend.ServerPreferences
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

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
        server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val application = BaseApplication.getInstance()
        ServerPreferences(application, BuildEnvironmentChecker(DefaultBuildInfoProvider())).setEnvironment(ServerType.ME_MOCK)
        application.reconfigureBackend(ServerType.ME_MOCK, false)
        AppPreferences.getInstance().setPhoneNumber("+4522222222")
        AppPreferences.getInstance().setAppId(UUID.randomUUID().toString())
        CustomerService.getInstance().loginIntrepid("2222", null, null, AuthenticationContext.PIN).blockingFirst()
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
