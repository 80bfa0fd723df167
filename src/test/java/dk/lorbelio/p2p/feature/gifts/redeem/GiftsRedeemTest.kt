package dk.lorbelio.p2p.feature.gifts.redeem

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.security.JweModule
import dk.lorbelio.p2p.security.JweProviderFactory
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import dk.lorbelio.p2p.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * A gift handed over as a redeem code is redeemed from the Gifts tab, and the vault lists the active and
 * past gifts; then the refusals of the redeem call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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

    /**
     * From the Gifts tab. Bo's vault lists the gift he sent as a code as one to hand over. Carla taps "redeem",
     * types a wrong code (the app's error shows; nothing changes), then Bo's code as the voucher shows it (pairs
     * joined by dashes, in lower case: the app sends the letters and digits); the gift becomes hers and the app
     * opens it, and her vault lists it. Anna types Bo's second code as it is; it becomes hers, and her vault lists
     * it and her gift card among the active gifts and her paid-out money gift among the past ones.
     */
    @Test
    fun aCodeTypedOnTheRedeemScreenMakesTheGiftTheRedeemersAndTheVaultsListTheGifts() {
        fun sentByBoAsACode(id: String, code: String) = Model.Gift().apply {
            this.id = id
            giftType = "MarketplaceProduct"
            senderId = "mock-user-2"
            productId = "prod-cafe-100"
            giftItemId = "order-$id"
            merchantId = "m-cafe"
            wrappingId = "dedcdfc9-47d0-4e4d-8545-31ed083bbf02"
            message = "Kaffe"
            amount = BigDecimal("100.00")
            remaining = amount
            status = Model.GiftStatus.DELIVERED
            deliveryMethod = "redeem-code"
            redeemCode = code
            createdAt = server.store().now()
            deliveryAt = createdAt
        }.also { server.store().gifts[it.id] = it }
        val gift = sentByBoAsACode("gift-bo-code", "R3DM2B0X")
        val annasGift = sentByBoAsACode("gift-bo-code-2", "K4FF3T1D")

        val bosVault = openFromTheGiftsTab(R.id.bMyGifts)
        waitForText(bosVault, bosVault.getString(R.string.gift_vault_card_subtitle_remember_to_hand_over))
        assertEquals("a vault with gifts shows no blank line", "[]", MockServerSetup.blankLines(bosVault.window.decorView).toString())

        MockServerSetup.logIn("+4533333333", "3333")
        val emptyBody = openFromTheGiftsTab(R.id.bMyGifts).findViewById<TextView>(R.id.giftVaultEmptyBody)
        MockServerSetup.runUntil { emptyBody.isShown && emptyBody.text.isNotEmpty() }
        assertTrue("her empty vault tells where gifts come", emptyBody.isShown && emptyBody.text.isNotEmpty())
        val redeem = openFromTheGiftsTab(R.id.bRedeemGift)
        val code = redeem.findViewById<EditText>(R.id.redeemCode)
        code.setText("AB-CD-12-34")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitForText(redeem, redeem.getString(R.string.gifts_error_invalid_redeem_code))
        assertNull(gift.receiverId)
        code.setText("r3-dm-2b-0x")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        MockServerSetup.runUntil { shadowOf(redeem).peekNextStartedActivity() != null }

        val opened = shadowOf(redeem).nextStartedActivity
        assertEquals(ReceiveGiftActivity::class.java.name, opened.component!!.className)
        assertEquals(gift.id, opened.getStringExtra("KEY_GIFT_ID"))
        assertEquals("mock-user-3", gift.receiverId)
        waitForText(openFromTheGiftsTab(R.id.bMyGifts), "Kaffebaren coffee card")

        server.store().moneyGifts["mg-1"]!!.status = Model.MoneyGiftStatus.PAID_OUT
        MockServerSetup.logIn("+4511111111", "1111")
        val annasRedeem = openFromTheGiftsTab(R.id.bRedeemGift)
        annasRedeem.findViewById<EditText>(R.id.redeemCode).run {
            setText("K4FF3T1D")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // (her tab may still be opening her unopened gifts too)
        MockServerSetup.runUntil {
            generateSequence { shadowOf(annasRedeem).nextStartedActivity }.any { it.getStringExtra("KEY_GIFT_ID") == annasGift.id }
        }
        assertEquals("mock-user-1", annasGift.receiverId)
        val annasVault = openFromTheGiftsTab(R.id.bMyGifts)
        waitForText(annasVault, "Kaffebaren coffee card")
        waitForText(annasVault, "Bogladen gift card")
        waitForText(annasVault, annasVault.getString(R.string.gift_activities_paid_out_money_gift_subtitle))
        assertEquals("a vault with past gifts shows no blank line", "[]", MockServerSetup.blankLines(annasVault.window.decorView).toString())
    }

    /** Opens the Gifts tab and taps this button of the marketplace page; the GiftsActivity it starts. */
    private fun openFromTheGiftsTab(button: Int): GiftsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.marketplacePageFragment
        MockServerSetup.runUntil { main.findViewById<View>(button) != null }
        main.findViewById<View>(button).performClick()
        // The activities started so far are kept for the whole test (and Anna's tab opens her unopened gifts).
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .last { it.component!!.className == GiftsActivity::class.java.name }
        return Robolectric.buildActivity(GiftsActivity::class.java, intent).setup().get()
    }

    private fun waitForText(activity: Activity, text: String) {
        MockServerSetup.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find(activity.window.decorView, text) != null
        }
        assertNotNull("shows $text", find(activity.window.decorView, text))
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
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

    private fun waitFor(condition: () -> Boolean) = MockServerSetup.runUntil { condition() }
}
