package dk.lorbelio.pos.sdk

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.pos.sdk.model.Calibration
import dk.lorbelio.pos.sdk.model.PosSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paying from the lock screen: the scanner the lock-screen service runs finds a shop terminal's
 * beacon close by and reports its POS id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleScannerTest {

    @Test
    fun aBeaconCloseByIsReportedAsTheTerminalToPayAt() {
        val context: Context = RuntimeEnvironment.getApplication()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val statuses = BleScanner(context, PosSettings(), "device-1", null, false).scan().test()

        // the scan starts on a coroutine thread; its Idle status may come before the test subscribes
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        waitFor { scanner.scanCallbacks.isNotEmpty() }

        // flags, the Eddystone service and its URL frame for https://x.dk/312345678901234
        val url = "x.dk/312345678901234".toByteArray()
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0xAA.toByte(), 0xFE.toByte(),
                (6 + url.size).toByte(), 0x16, 0xAA.toByte(), 0xFE.toByte(), 0x10, 0xEB.toByte(), 0x03) + url
        val beacon = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advertisement), -40, 0L)
        // the Bluetooth stack hands the advertisement to the running scan
        scanner.scanCallbacks.single()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon)

        waitFor { statuses.values().any { it is SdkResult.PosResult } }
        val found = statuses.values().filterIsInstance<SdkResult.PosResult>().single()
        assertEquals("312345678901234", found.posId)
        assertEquals("Eddystone", found.hardwareType)
    }

    @Test
    fun aChargeRequestIsTakenOnlyAboveItsOwnSignalThreshold() {
        val context: Context = RuntimeEnvironment.getApplication()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // business requests are taken from -90 on, charge requests only from -50 on
        val settings = PosSettings(defaults = listOf(Calibration("0000feaa-0000-1000-8000-00805f9b34fb", -90),
                Calibration("0000a7c3-0000-1000-8000-00805f9b34fb", -50)))
        val statuses = BleScanner(context, settings, "device-1", null, false).scan().test()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        waitFor { scanner.scanCallbacks.isNotEmpty() }

        // flags, the charge-request service and its request a7c36a10-0100-0000-d204-004e61bc0000
        // (order 1, 12,34 kr. to 12345678), the 128-bit UUID least significant byte first
        val request = byteArrayOf(0x00, 0x00, 0xBC.toByte(), 0x61, 0x4E, 0x00, 0x04, 0xD2.toByte(),
                0x00, 0x00, 0x00, 0x01, 0x10, 0x6A, 0xC3.toByte(), 0xA7.toByte())
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0xC3.toByte(), 0xA7.toByte(), 0x11, 0x07) + request
        val till = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"),
                ScanRecord.parseFromBytes(advertisement), -70, 0L)
        scanner.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, till)

        waitFor { statuses.values().any { it is SdkResult.ScanResult || it is SdkResult.MyShopResult } }
        assertTrue(statuses.values().none { it is SdkResult.MyShopResult })
        assertEquals(-50, statuses.values().filterIsInstance<SdkResult.ScanResult>().single().rssiThreshold)
    }

    private fun waitFor(condition: () -> Boolean) = MockServerSetup.runUntil { condition() }
}
