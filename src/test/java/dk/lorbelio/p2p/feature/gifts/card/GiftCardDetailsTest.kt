package dk.lorbelio.p2p.feature.gifts.card

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.state.Model
import com.galbeto.security.jwt.jwe.JweCertificatePair
import com.galbeto.security.jwt.jwe.JweCryptoClientImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.service.backend.intrepid.CertificateStorage
import dk.lorbelio.p2p.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.security.KeyStore
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import java.time.Duration
import java.time.LocalDate

/**
 * A received gift card, from the Gifts tab's "My gifts": the vault's card opens the gift card details, which
 * the screen fetches through the encrypted gift-card call (JWE both ways) from the backend replacement and shows
 * with the code to show in the shop, the balance left and the expiry date. Anna opens the seed's gift card, Bo one
 * Anna gave him; Carla, who got no such card, finds the details screen closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GiftCardDetailsTest {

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
    fun aReceivedGiftCardOpensFromTheVaultWithItsCodeBalanceAndExpiry() {
        val toBo = Model.Gift().apply {
            id = "gift-card-1"
            giftType = "MarketplaceProduct"
            senderId = "mock-user-1"
            receiverId = "mock-user-2"
            productId = "prod-cafe-100"
            giftItemId = "order-card-1"
            merchantId = "m-cafe"
            wrappingId = "dedcdfc9-47d0-4e4d-8545-31ed083bbf02"
            amount = BigDecimal("100.00")
            remaining = amount
            status = Model.GiftStatus.OPENED
            redeemCode = "CAFE1000"
            deliveryAt = server.store().now()
            expiresOn = LocalDate.now().plusYears(3)
        }
        server.store().gifts[toBo.id] = toBo

        showsTheCard(server.store().gifts["gift-1"]!!, "Bogladen gift card", "Left: 250.00 DKK")
        MockServerSetup.logIn("+4522222222", "2222")
        showsTheCard(toBo, "Kaffebaren coffee card", "Left: 100.00 DKK")

        MockServerSetup.logIn("+4533333333", "3333")
        val notHers = Robolectric.buildActivity(GiftsActivity::class.java, GiftsActivity.createIntentWithArgs(BaseApplication.getInstance(),
            R.id.giftCardDetailsFragment, null, toBo.giftItemId, "", true, "")).setup().get()
        MockServerSetup.runUntil { notHers.isFinishing }
        assertTrue("the details screen closes", notHers.isFinishing)
    }

    @Test
    fun aGiftCardKeyWhoseCertificateNoTrustedRootIssuedIsNotKept() {
        val app = BaseApplication.getInstance()
        val untrusted = KeyStore.getInstance("PKCS12").apply {
            GiftCardDetailsTest::class.java.getResourceAsStream("/backend/pos/trust.p12").use { load(it, "terminal".toCharArray()) }
        }.getCertificate("terminal")
        val pair = JweCertificatePair("untrusted-key", Base64.getEncoder().encodeToString(untrusted.encoded))
        val storage = CertificateStorage(app)

        val init = runCatching { JweCryptoClientImpl(Dispatchers.Unconfined).init(pair, storage, app.backend.loadCertificates()) }
        assertTrue("the certificate is rejected", init.isFailure)
        assertFalse("the rejected certificate is not stored", storage.contains(pair.kid))
    }

    private fun showsTheCard(gift: Model.Gift, title: String, balance: String) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.marketplacePageFragment
        MockServerSetup.runUntil { main.findViewById<View>(R.id.bMyGifts) != null }
        main.findViewById<View>(R.id.bMyGifts).performClick()
        // The activities started so far are kept for the whole test (and Anna's tab opens her unopened gifts).
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .last { it.component!!.className == GiftsActivity::class.java.name }
        val activity = Robolectric.buildActivity(GiftsActivity::class.java, intent).setup().get()
        var row = waitFor(activity.window.decorView, title)
        while (row.parent !is RecyclerView) {
            row = row.parent as View
        }
        assertEquals("the vault shows no blank line", "[]", MockServerSetup.blankLines(activity.window.decorView).toString())
        row.performClick()

        val root = activity.window.decorView
        waitFor(root, balance)
        assertNotNull("the code to show in the shop", find(root, gift.redeemCode))
        assertEquals("the details show no blank line", "[]", MockServerSetup.blankLines(root).toString())
        val expires = activity.getString(R.string.gift_card_details_expires_on_date, "")
        assertTrue("the expiry date", (find(root, expires) as TextView).text.contains(gift.expiresOn.year.toString()))
    }

    private fun waitFor(root: View, text: String): View {
        MockServerSetup.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find(root, text) != null
        }
        return find(root, text) ?: throw AssertionError("shows $text")
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
