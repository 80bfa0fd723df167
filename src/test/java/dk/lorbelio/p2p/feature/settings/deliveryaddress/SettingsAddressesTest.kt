package dk.lorbelio.p2p.feature.settings.deliveryaddress

import android.os.Looper
import backend.BackendServer
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.online.delivery.DeliveryModule
import dk.lorbelio.p2p.feature.online.delivery.service.DanishAddressWebApiImpl
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryServiceFactory
import dk.lorbelio.p2p.helper.RegionConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J46 (addresses): the settings' address screen's view model lists the user's delivery addresses as
 * the backend replacement keeps them, with the e-mail the screen shows beside the home address.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAddressesTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun theAddressScreenListsTheUsersDeliveryAddresses() {
        val io = Dispatchers.IO
        val repository = DeliveryModule().provideDeliveryRepository(io, DeliveryServiceFactory().createDeliveryService(io),
            DanishAddressWebApiImpl(), RegionConfig.getInstance())
        val viewModel = SettingsAddressesViewModel(repository)
        waitFor { viewModel.userDeliveryData.value != null || viewModel.error.value != null }

        val data = viewModel.userDeliveryData.value
        assertNotNull(viewModel.error.value?.toString(), data)
        val expected = server.store().users["mock-user-1"]!!.deliveryAddresses.size
        assertEquals(expected, data!!.deliveryAddresses.size)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
