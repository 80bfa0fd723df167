package dk.lorbelio.p2p.feature.qr

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragment
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragmentArgs
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The QR reader as the pay and contact screens open it. The camera is a stand-in, so the code
 * the camera would read is handed to the reader's analyzer; a shop terminal's code closes the
 * reader with the terminal's id for the payment (1233), a person's code with its link (1232), a blank code with
 * the invalid-code error, which the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
    }

    @After
    fun stopBackend() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    private fun scan(code: String): Activity {
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, QrReaderActivity.newIntent(
            org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        reader.viewModel.qrAnalyzer.results.trySend(code)
        MockServerSetup.runUntil { reader.isFinishing }
        assertTrue(reader.isFinishing)
        return reader
    }

    @Test
    fun aTerminalsCodeReturnsItsIdForThePayment() {
        val reader = scan("mobilepay://pos?id=POS-1001")

        assertEquals(QrReaderActivity.PosSuccessCode, shadowOf(reader).resultCode)
        assertEquals("POS-1001", shadowOf(reader).resultIntent.getStringExtra(QrReaderActivity.PosIdExtraKey))
    }

    /** A person's code (a send link) comes back as a link, which the home screen opens as the send flow to that person. */
    @Test
    fun aPersonsCodeOpensTheSendFlow() {
        val reader = scan("mobilepay://send?phone=22222222&amount=12")
        assertEquals(QrReaderActivity.SuccessCode, shadowOf(reader).resultCode)

        val home = MockServerSetup.logInToHome("+4511111111", "1111").get()
        home.setBottomItemBadge(shadowOf(reader).resultCode, shadowOf(reader).resultIntent) // as HomeFragment hands it on
        MockServerSetup.runHomeUntil { MockServerSetup.currentScreen(home) is P2pConfirmFragment }
        val args = P2pConfirmFragmentArgs.fromBundle(MockServerSetup.currentScreen(home).requireArguments())
        assertEquals(0, BigDecimal("12").compareTo(args.amount))
        assertTrue(args.alias.cleaned.endsWith("22222222"))
    }

    @Test
    fun aBlankCodeIsRefusedAsInvalid() {
        val reader = scan(" ")
        val message = reader.getString(dk.lorbelio.mobilepay.R.string.qr_invalid_error_message)

        assertEquals(QrReaderActivity.ErrorCode, shadowOf(reader).resultCode)
        assertEquals(message, shadowOf(reader).resultIntent.getStringExtra(QrReaderActivity.ErrorMessageArgument))

        val home = MockServerSetup.logInToHome("+4511111111", "1111").get()
        home.setBottomItemBadge(shadowOf(reader).resultCode, shadowOf(reader).resultIntent) // as the scanner's result reaches it
        MockServerSetup.runHomeUntil { shows(home.window.decorView, message) }
        assertTrue("the home screen shows the scanner's message", shows(home.window.decorView, message))
    }

    private fun shows(view: View, text: String): Boolean = view is TextView && view.text.contains(text)
        || view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }
}
