package dk.lorbelio.pos.sdk

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import dk.lorbelio.pos.sdk.model.PosSettings
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21, paying from the lock screen: the scanner the lock-screen service runs finds a shop terminal's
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

        // the scan starts on a coroutine thread, which a loaded machine may start late
        statuses.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 30_000)
        assertEquals(SdkResult.Idle, statuses.values()[0])

        // flags, the Eddystone service and its URL frame for https://x.dk/312345678901234
        val url = "x.dk/312345678901234".toByteArray()
        val advertisement = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0xAA.toByte(), 0xFE.toByte(),
                (6 + url.size).toByte(), 0x16, 0xAA.toByte(), 0xFE.toByte(), 0x10, 0xEB.toByte(), 0x03) + url
        val beacon = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advertisement), -40, 0L)
        // the Bluetooth stack hands the advertisement to the running scan
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon)

        statuses.awaitCount(2, TestWaitStrategy.SLEEP_10MS, 30_000)
        val found = statuses.values()[1] as SdkResult.PosResult
        assertEquals("312345678901234", found.posId)
        assertEquals("Eddystone", found.hardwareType)
    }
}
