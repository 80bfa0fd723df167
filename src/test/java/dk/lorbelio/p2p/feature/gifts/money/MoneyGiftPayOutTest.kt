package dk.lorbelio.p2p.feature.gifts.money

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel
import dk.lorbelio.p2p.ui.MainActivity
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
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.DateAmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * A received gift opens (ReceiveGiftActivity, started by the Gifts tab) and a money gift is paid out to
 * the receiver's own account; then the rule that a money gift is paid out once, and only to its receiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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

    /**
     * From the Gifts tab: the tab opens the gifts the user has not opened yet, one after another (Anna's seed
     * gift card is passed by); a money gift's greeting offers the pay-out, the receiver chooses her own account,
     * slides to confirm and sees the receipt; her account got the amount. Anna pays out the seed's mg-1, Bo a
     * money gift from Carla. Opened again, the paid-out gift's greeting only goes back.
     */
    @Test
    fun theGiftsTabOpensTheReceivedMoneyGiftsAndTheyArePaidOutToTheReceiversAccounts() {
        val toBo = moneyGiftToBo()

        payOut(receiveFromTheGiftsTab(toBo.giftId), toBo)
        MockServerSetup.logIn("+4511111111", "1111")
        val annas = server.store().moneyGifts["mg-1"]!!
        payOut(receiveFromTheGiftsTab("gift-mg-1"), annas)

        val again = Robolectric.buildActivity(ReceiveGiftActivity::class.java,
            ReceiveGiftActivity.createIntentWithClaim(BaseApplication.getInstance(), "gift-mg-1")).setup().get()
        MockServerSetup.runUntil { again.findViewById<Button>(R.id.bPrimaryAction).text.isNotEmpty() }
        assertEquals(again.getString(R.string.back), again.findViewById<Button>(R.id.bPrimaryAction).text.toString())
    }

    /**
     * Bo pays a money gift out to his MyShop (chosen in the contact picker); the printed receipt shows its amount
     * above the payment id, and no blank line.
     */
    @Test
    fun aMoneyGiftIsPaidOutToTheReceiversMyShop() {
        val toBo = moneyGiftToBo()
        val shop = server.store().merchants["m-myshop"]!!
        val before = shop.balance
        val receive = receiveFromTheGiftsTab(toBo.giftId)
        val primary = receive.findViewById<Button>(R.id.bPrimaryAction)
        MockServerSetup.runUntil { primary.text.toString() == receive.getString(R.string.gifts_receive_animation_pay_out) }
        primary.performClick()
        MockServerSetup.runUntil { find(receive.window.decorView, receive.getString(R.string.gifts_receive_select_receiver_myshop)) != null }
        find(receive.window.decorView, receive.getString(R.string.gifts_receive_select_receiver_myshop))!!.performClick()
        var picker: ShadowActivity.IntentForResult? = null
        MockServerSetup.runUntil { shadowOf(receive).nextStartedActivityForResult.also { picker = it } != null }
        shadowOf(receive).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("RESULT_MODEL_KEY",
            arrayListOf(Recipient(Contact.MyShopContact(shop.id, shop.name, Alias(shop.number, AliasType.MyShop)), BigDecimal.ZERO, null))))
        MockServerSetup.runUntil { receive.findViewById<Slider>(R.id.slider)?.isEnabled == true }
        val currency = find(receive.window.decorView, "DKK")!!
        val payout = find(receive.window.decorView, DateAmountFormatter.formatAmountWithCurrency(toBo.amount))!!
        assertTrue("the amount follows its currency", MockServerSetup.above(currency, payout) && currency.bottom == payout.top)
        val seekBar = receive.findViewById<Slider>(R.id.slider).findViewById<SeekBar>(R.id.sb_slider)
        seekBar.progress = seekBar.max
        receive.findViewById<Slider>(R.id.slider).onStopTrackingTouch(seekBar)
        MockServerSetup.runUntil { toBo.payoutPaymentId != null && find(receive.window.decorView, toBo.payoutPaymentId) != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, before.add(toBo.amount).compareTo(shop.balance))
        val receipt = receive.findViewById<View>(R.id.rpReceipt)
        val amount = find(receipt, DateAmountFormatter.formatAmountWithCurrency(toBo.amount))
        assertTrue("the receipt shows the amount above the payment id",
            amount != null && MockServerSetup.above(amount, find(receipt, toBo.payoutPaymentId)!!))
        assertEquals("the receipt shows no blank line", "[]", MockServerSetup.blankLines(receipt).toString())
    }

    /** A second gift opened while the receive screen is on top shows that gift, not the first. */
    @Test
    fun aSecondGiftOpenedOnTopOfTheReceiveScreenShowsThatGift() {
        MockServerSetup.logIn("+4511111111", "1111")
        val app = BaseApplication.getInstance()
        val controller = Robolectric.buildActivity(ReceiveGiftActivity::class.java, ReceiveGiftActivity.createIntent(app, "gift-1")).setup()
        val receive = controller.get()
        MockServerSetup.runUntil { find(receive.window.decorView, "Tillykke!") != null }
        controller.newIntent(ReceiveGiftActivity.createIntent(app, "gift-mg-1"))
        MockServerSetup.runUntil("the second gift's greeting") { find(receive.window.decorView, "Til dig") != null }
    }

    /** Once the received gift has loaded, its published message is the giver's greeting. */
    @Test
    fun theReceivedGiftsPublishedMessageIsItsGreeting() {
        val toBo = moneyGiftToBo()
        val gift = ReceiveGiftAnimationViewModel(false, toBo.giftId, giftRepository())
        waitFor { gift.giftState.value != null }
        gift.publishMessage()
        assertEquals("Tak", gift.messageText.value)
    }

    /** Once the received gift has loaded, its published name is the giver's name. */
    @Test
    fun theReceivedGiftsPublishedNameIsTheGiversName() {
        val gift = ReceiveGiftAnimationViewModel(false, moneyGiftToBo().giftId, giftRepository())
        waitFor { gift.giftState.value != null }
        gift.publishName()
        assertEquals("Carla Christensen", gift.nameText.value)
    }

    /** A money gift from Carla to Bo, delivered and not yet opened. */
    private fun moneyGiftToBo(): Model.MoneyGift {
        val toBo = Model.MoneyGift().apply {
            id = "mg-to-bo"
            giftId = "gift-to-bo"
            senderId = "mock-user-3"
            receiverId = "mock-user-2"
            amount = BigDecimal("60.00")
            message = "Tak"
            createdAt = server.store().now()
        }
        server.store().moneyGifts[toBo.id] = toBo
        server.store().gifts[toBo.giftId] = Model.Gift().apply {
            id = toBo.giftId
            giftType = "MoneyGift"
            senderId = toBo.senderId
            receiverId = toBo.receiverId
            productId = toBo.id
            giftItemId = toBo.id
            merchantId = "m-gifts"
            wrappingId = "dedcdfc9-47d0-4e4d-8545-31ed083bbf02"
            message = toBo.message
            amount = toBo.amount
            remaining = toBo.amount
            status = Model.GiftStatus.DELIVERED
            deliveryAt = server.store().now()
        }
        server.store().merchants["m-gifts"]!!.balance += toBo.amount
        return toBo
    }

    /** Opens the Gifts tab and lets it start the receive screens, passing by the others, up to this gift's. */
    private fun receiveFromTheGiftsTab(giftId: String): ReceiveGiftActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivityForResult != null) {
            // the activities an earlier round started (Robolectric keeps them for the whole test)
        }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.marketplacePageFragment
        while (true) {
            var started: ShadowActivity.IntentForResult? = null
            MockServerSetup.runUntil { shadowOf(main).nextStartedActivityForResult.also { started = it } != null }
            val intent = started!!.intent
            assertEquals(ReceiveGiftActivity::class.java.name, intent.component!!.className)
            if (intent.getStringExtra("KEY_GIFT_ID") == giftId) {
                return Robolectric.buildActivity(ReceiveGiftActivity::class.java, intent).setup().get()
            }
            shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null)
        }
    }

    private fun payOut(receive: ReceiveGiftActivity, moneyGift: Model.MoneyGift) {
        val account = server.store().receivingAccount(moneyGift.receiverId)
        val before = account.balance
        val primary = receive.findViewById<Button>(R.id.bPrimaryAction)
        MockServerSetup.runUntil { primary.text.toString() == receive.getString(R.string.gifts_receive_animation_pay_out) }
        assertEquals("the greeting shows no blank line", "[]", MockServerSetup.blankLines(receive.window.decorView).toString())
        primary.performClick()
        MockServerSetup.runUntil { find(receive.window.decorView, receive.getString(R.string.gifts_receive_select_receiver_self)) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the choice of receiver shows no blank line", "[]", MockServerSetup.blankLines(receive.window.decorView).toString())
        find(receive.window.decorView, receive.getString(R.string.gifts_receive_select_receiver_self))!!.performClick()
        MockServerSetup.runUntil { receive.findViewById<Slider>(R.id.slider)?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idle()
        // (the receipt the slide prints is filled then)
        assertEquals("the confirmation shows no blank line", "[]",
            MockServerSetup.blankLines(receive.window.decorView, receive.findViewById(R.id.receiptPrinter)).toString())
        val slider = receive.findViewById<Slider>(R.id.slider)
        val seekBar = slider.findViewById<SeekBar>(R.id.sb_slider)
        seekBar.progress = seekBar.max
        slider.onStopTrackingTouch(seekBar)
        MockServerSetup.runUntil {
            moneyGift.payoutPaymentId != null && find(receive.window.decorView, moneyGift.payoutPaymentId) != null
        }

        assertEquals(Model.GiftStatus.OPENED, server.store().gifts[moneyGift.giftId]!!.status)
        assertEquals(Model.MoneyGiftStatus.PAID_OUT, moneyGift.status)
        assertEquals(0, before.add(moneyGift.amount).compareTo(account.balance))
        assertNotNull("the receipt shows the pay-out", find(receive.window.decorView, moneyGift.payoutPaymentId))
        assertEquals("the receipt shows no blank line", "[]", MockServerSetup.blankLines(receive.window.decorView).toString())
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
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

    private fun waitFor(condition: () -> Boolean) = MockServerSetup.runUntil { condition() }
}
