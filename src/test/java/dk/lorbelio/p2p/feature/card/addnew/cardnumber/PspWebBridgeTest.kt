package dk.lorbelio.p2p.feature.card.addnew.cardnumber

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The card page's JavaScript reports the registered card, and its busy state, through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PspWebBridgeTest {

    @Test
    fun aCardWithout3dSecureDataHasEmpty3dSecureFields() {
        val bridge = PspWebBridge()
        bridge.onSuccess("ticket", "4571", "VISA", "sum", "4571 xxxx", "03/27")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            PspWebBridge.PaymentResult.Success("ticket", "4571", "VISA", "sum", "4571 xxxx", "03/27", "", "", ""),
            bridge.resultLiveData.value
        )
    }

    @Test
    fun onlyTrueMeansLoading() {
        val bridge = PspWebBridge()
        bridge.onLoadingChanged("TRUE")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, bridge.loadingLiveData.value)
        bridge.onLoadingChanged("busy")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, bridge.loadingLiveData.value)
    }
}
