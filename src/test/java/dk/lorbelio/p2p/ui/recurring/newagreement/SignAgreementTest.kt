package dk.lorbelio.p2p.ui.recurring.newagreement

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityTabTest
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourcePickerSheet
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity
import dk.lorbelio.p2p.feature.profile.ProfileScreens
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragment
import dk.lorbelio.p2p.ui.SuccessFragment
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewFragment
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragment
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * From the activity tab: the card of the agreement a merchant asks for opens the new-agreement flow
 * (SubscriptionsActivity) on the agreement's overview; continuing leads to the confirm step, whose slider
 * signs it with the card shown: the agreement is active on the backend, paid from that card. A one-off
 * payment opens from its action request.
 */
@RunWith(RobolectricTestRunner::class)
class SignAgreementTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
        AppPreferences.getInstance().setDidRegister(true) // the device the user registered on
    }

    @After
    fun stopBackend() {
        ShadowChoreographer.setPaused(false) // the home screen's test pauses it
        server.stop()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAgreementCardsAcceptOpensTheFlowWhoseSliderSignsIt() {
        val main = ActivityTabTest.openTheActivityTab()
        ActivityTabTest.clickInRow(main, "Strømselskabet asks for an agreement", "Accept")
        val opened: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionsActivity::class.java.name, opened.component!!.className)

        val flow = Robolectric.buildActivity(SubscriptionsActivity::class.java, opened).setup().get()
        MockServerSetup.runUntil { screen(flow) is SubscriptionsNewAgreementOverviewFragment }
        assertTrue(screen(flow).toString(), screen(flow) is SubscriptionsNewAgreementOverviewFragment)
        MockServerSetup.runUntil { ProfileScreens.findText(screen(flow)!!.requireView(), server.store().agreements["agr-2"]!!.productName) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = screen(flow)!!.requireView().findViewById<android.widget.Button>(R.id.bContinue)
        assertTrue("the overview's button reads", next.text.isNotEmpty() && next.width > 0 && next.height > 0)
        assertEquals("the overview shows no blank line", "[]", MockServerSetup.blankLines(screen(flow)!!.requireView()).toString())
        val overview = screen(flow)!!.requireView()
        val asked = server.store().agreements["agr-2"]!!
        assertTrue("each label stands above its value", listOf(R.id.tvFrequencyTitle to flow.getString(R.string.mpr_agreement_period_monthly),
            R.id.tvDescriptionTitle to asked.description, R.id.tvProductTitle to asked.productName)
            .all { (label, value) -> MockServerSetup.above(overview.findViewById(label), ProfileScreens.findText(overview, value)) })
        next.performClick()
        MockServerSetup.runUntil { screen(flow) is SubscriptionsNewAgreementConfirmFragment }

        val slider = screen(flow)!!.requireView().findViewById<Slider>(R.id.slider)
        MockServerSetup.runUntil { slider.isEnabled }
        assertEquals("the confirm step and its card show no blank line", "[]", MockServerSetup.blankLines(screen(flow)!!.requireView()).toString())
        assertTrue("the merchant heads the confirm step", MockServerSetup.above(ProfileScreens.findText(screen(flow)!!.requireView(), "Strømselskabet"),
            screen(flow)!!.requireView().findViewById(R.id.tvProductTitle)))
        screen(flow)!!.requireView().findViewById<android.view.View>(R.id.selectPaymentSourceButton).performClick()
        var picker: DialogFragment? = null
        MockServerSetup.runUntil {
            picker = screen(flow)!!.childFragmentManager.fragments.filterIsInstance<PaymentSourcePickerSheet>().firstOrNull()
            (picker?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0
        }
        assertEquals("the card picker shows no blank line", "[]", MockServerSetup.blankLines(picker!!.requireView()).toString())
        assertEquals("the picker shows one close button, with an icon", listOf(R.id.closeButton), listOf(R.id.ivClose, R.id.closeButton)
            .filter { picker!!.requireView().findViewById<android.widget.ImageButton>(it).run { isShown && width > 0 && drawable != null } })
        picker!!.dismiss()
        val agreement = server.store().agreements["agr-2"]!!
        slide(slider, toTheEnd = false)
        assertEquals("a slide let go halfway signs nothing", Model.AgreementStatus.PENDING, agreement.status)
        slide(slider, toTheEnd = true)
        MockServerSetup.runUntil { agreement.status != Model.AgreementStatus.PENDING }

        assertEquals(Model.AgreementStatus.ACTIVE, agreement.status)
        assertEquals("card-1", agreement.paymentSourceId)
        MockServerSetup.runHomeUntil { screen(flow) is SubscriptionsNewAgreementSuccessFragment }
        val done = screen(flow)!!.requireView().findViewById<android.widget.Button>(R.id.bFinishFlow)
        assertTrue("the signed agreement's screen has a button that reads", done.text.isNotEmpty() && done.width > 0 && done.height > 0)
        assertEquals("the signed agreement's screen shows no blank line", "[]", MockServerSetup.blankLines(screen(flow)!!.requireView()).toString())
    }

    /** A new agreement with a one-off: Vinklubben's agreement, signed on a phone, shows the one-off's amount under its title and the date below. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun signingAnAgreementWithAOneOffShowsItsAmountAndDate() {
        val main = ActivityTabTest.openTheActivityTab()
        ActivityTabTest.clickInRow(main, "Vinklubben asks for an agreement", "Accept")
        val flow = Robolectric.buildActivity(SubscriptionsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MockServerSetup.runUntil { screen(flow) is SubscriptionsNewAgreementOverviewFragment }
        // the button takes its click once the agreement has loaded
        MockServerSetup.runUntil { ProfileScreens.findText(screen(flow)!!.requireView(), "Wine box") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen(flow)!!.requireView().findViewById<android.widget.Button>(R.id.bContinue).performClick()
        MockServerSetup.runUntil { screen(flow) is SubscriptionsNewAgreementConfirmFragment }
        slide(screen(flow)!!.requireView().findViewById(R.id.slider), toTheEnd = true)
        MockServerSetup.runHomeUntil { screen(flow) is SubscriptionsNewAgreementSuccessFragment }

        val success = screen(flow)!!.requireView()
        val amount = ProfileScreens.findText(success, DateAmountFormatter.formatAmount(java.math.BigDecimal("199.00")))
        val date = success.findViewById<android.widget.TextView>(R.id.tvPaymentDate)
        assertEquals("the success screen shows no blank line", "[]", MockServerSetup.blankLines(success).toString())
        assertTrue("the one-off's title, amount and date read in that order", MockServerSetup.above(success.findViewById(R.id.tvPaymentAcceptedTitle), amount)
            && MockServerSetup.above(amount, date) && date.text.toString() != amount.text.toString())
    }

    /**
     * An agreement's one-off payment: its action request's link (as a push or the merchant's page gives it) opens it in
     * the flow from the home screen, on a phone, showing the merchant and the amount; the slider pays it to the
     * merchant from the card shown.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun aOneOffPaymentsRequestOpensItAndItsSliderPaysIt() {
        val oneOff = server.store().payments.values.first { "oneoff" == it.reference }
        val home = MockServerSetup.logInToHome("+4511111111", "1111")
        AppPreferences.getInstance().setDidRegister(true)
        MockServerSetup.awaitStarted(home.get(), InvoiceActivity::class.java) // the invoice's request comes first
        MockServerSetup.deliver(home, Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://action?token_id=" + oneOff.id)))
        val opened = MockServerSetup.awaitStarted(home.get(), SubscriptionsActivity::class.java)

        val flow = Robolectric.buildActivity(SubscriptionsActivity::class.java, opened).setup().get()
        MockServerSetup.runHomeUntil { screen(flow) is SubscriptionsOneOffPaymentFragment }
        assertTrue(screen(flow).toString(), screen(flow) is SubscriptionsOneOffPaymentFragment)
        val amount = DateAmountFormatter.formatAmountWithCurrency(oneOff.amount)
        MockServerSetup.runHomeUntil { ProfileScreens.findText(screen(flow)!!.requireView(), amount) != null }
        assertTrue("the screen shows the merchant and the amount", listOf("FitStudio", amount)
            .all { ProfileScreens.findText(screen(flow)!!.requireView(), it)?.width ?: 0 > 0 })
        slide(screen(flow)!!.requireView().findViewById(R.id.slider), toTheEnd = true)
        MockServerSetup.runUntil { oneOff.status != Model.PaymentStatus.PENDING }

        assertEquals(Model.PaymentStatus.COMPLETED, oneOff.status)
        assertEquals("card-1", oneOff.senderSourceId)
        MockServerSetup.runHomeUntil { screen(flow) is SuccessFragment }
        val mark = screen(flow)!!.requireView().findViewById<android.widget.ImageView>(R.id.successIcon)
        assertTrue("the payment's success screen shows its mark", mark.visibility == android.view.View.VISIBLE && mark.drawable != null)
    }

    /** Slides the slider to its end, or lets it go halfway. */
    private fun slide(slider: Slider, toTheEnd: Boolean) {
        MockServerSetup.runUntil { slider.isEnabled }
        val seekBar = slider.findViewById<SeekBar>(R.id.sb_slider)
        seekBar.progress = if (toTheEnd) seekBar.max else seekBar.max / 2
        slider.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun screen(flow: SubscriptionsActivity): Fragment? =
        (flow.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
