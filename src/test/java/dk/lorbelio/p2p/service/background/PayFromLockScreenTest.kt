package dk.lorbelio.p2p.service.background

import android.Manifest
import android.app.Service
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import backend.BackendServer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The user turns paying without PIN on in the settings; that starts the lock-screen service,
 * which (once the app is in the background and the screen turns on) scans, and a shop terminal's
 * beacon close by brings up the notification that opens the terminal's confirm screen. Turned off,
 * the service stops itself; turned on, it starts again after the phone restarts (BootReceiver).
 */
@RunWith(RobolectricTestRunner::class)
class PayFromLockScreenTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
        // AppPreferences outlives a test's application
        AppPreferences.getInstance().setPayWithoutPinUserEnabledV2(false)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun turningItOnStartsTheServiceWhoseFoundTerminalOpensTheConfirmScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the backend lists the phone model for paying from the lock screen
        MockServerSetup.runUntil { AppPreferences.getInstance().isPayWithoutPinWhitelisted }
        Navigation.findNavController(main.get(), R.id.navHost).navigate(R.id.action_global_settings)
        idle()
        main.get().findViewById<View>(R.id.fragment_settings_pay_without_pin_row).performClick()
        idle()
        main.get().findViewById<View>(R.id.payWithoutPinRow).performClick()
        idle()

        val start = shadowOf(app).nextStartedService
        assertEquals(PayFromLockScreenService::class.java.name, start.component!!.className)
        assertTrue(AppPreferences.getInstance().isPayWithoutPinUserEnabledV2)

        // the phone is locked: the app leaves the foreground, Bluetooth is on, the screen turns on
        main.pause().stop()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val service = Robolectric.buildService(PayFromLockScreenService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()

        // flags, the Eddystone service and its URL frame for https://x.dk/312345678901234
        val url = "x.dk/312345678901234".toByteArray()
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0xAA.toByte(), 0xFE.toByte(),
                (6 + url.size).toByte(), 0x16, 0xAA.toByte(), 0xFE.toByte(), 0x10, 0xEB.toByte(), 0x03) + url
        val beacon = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(advertisement), -40, 0L)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon)
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        MockServerSetup.runUntil { notifications.getNotification(133743) != null }

        val opens = shadowOf(notifications.getNotification(133743).contentIntent).savedIntent
        assertEquals(PosConfirmActivity::class.java.name, opens.component!!.className)
        assertEquals("312345678901234", opens.getStringExtra("EXTRA_POS_ID"))
        assertTrue(opens.getBooleanExtra("EXTRA_FROM_LOCK_SCREEN", false))

        // the confirm screen reads top down: the toolbar, the sale, the slider
        server.terminal().ring("312345678901234", "m-cafe", "Kasse 1", BigDecimal("45.00"), "order-78")
        val confirm = Robolectric.buildActivity(PosConfirmActivity::class.java, opens).setup().get()
        MockServerSetup.runUntil {
            confirm.findViewById<TextView>(R.id.amount)?.text?.contains("45") == true && confirm.findViewById<Slider>(R.id.slider).isEnabled
        }
        val toolbar = top(confirm.findViewById(R.id.toolbar))
        val sale = confirm.findViewById<TextView>(R.id.amount)
        val slider = top(confirm.findViewById(R.id.slider))
        assertTrue("toolbar $toolbar, sale ${top(sale)}, slider $slider", toolbar < top(sale) && top(sale) + sale.height <= slider)
    }

    @Test
    fun turnedOffTheServiceStopsItself() {
        AppPreferences.getInstance().setPayWithoutPinUserEnabledV2(false)
        val service = Robolectric.buildService(PayFromLockScreenService::class.java).create().get()

        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun turnedOnItStartsAgainAfterARestart() {
        AppPreferences.getInstance().setPayWithoutPinWhitelisted(true)
        AppPreferences.getInstance().setPayWithoutPinUserEnabledV2(true)
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()

        assertEquals(PayFromLockScreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
