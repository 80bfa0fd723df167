package dk.lorbelio.p2p.feature.gifts.card

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * J31: a received gift card. The app opens it in GiftsActivity on the gift card details (as
 * MainActivity.openGiftCard does); the screen fetches the card through the encrypted gift-card call
 * (JWE both ways) from the backend replacement and shows its product and the value on the card.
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

        val intent = GiftsActivity.createIntent(BaseApplication.getInstance(), R.id.giftCardDetailsFragment, null, gift.giftItemId)
        val activity = Robolectric.buildActivity(GiftsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts(root).contains("250.00 DKK") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("Bogladen gift card"))
        assertTrue(shown.toString(), shown.contains("250.00 DKK"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
