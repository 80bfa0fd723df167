/*
 * Connects a BLE point-of-sale scanner to a payment listener for one activity. On construction it
 * looks up an optional navigation controller and starts collecting scanner results while the
 * activity is resumed. A found POS result becomes a payment request, and a disconnect restarts
 * scanning. Each non-null result is also forwarded to the listener. Payments started by hand
 * through startPayment pass through the same dispatch, which fills missing signal details from the
 * scanner's last valid record. Scanning only starts on layouts with a nav graph or on the pay and
 * QR reader fragments.
 */
package dk.lorbelio.p2p.ui.pos

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.qr.QrReaderFragment
import dk.lorbelio.p2p.feature.util.extensions.hasBluetoothLe
import dk.lorbelio.p2p.service.background.PayFromLockScreenService
import dk.lorbelio.p2p.ui.PayFragment
import dk.lorbelio.pos.sdk.SdkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.action.ConnectionMethod
import timber.log.Timber

class PosHelper(
    val activity: FragmentActivity,
    val callback: PosPaymentListener,
    val posScanner: PosScanner,
) {
    /**
     * Stays null when the activity layout has no navHost; startPosScanner treats a non-null value
     * as permission to scan on any screen.
     */
    private var navController: NavController? = null

    companion object {
        @Suppress("DEPRECATION")
        fun isSupported(context: Context): Boolean {
            // All three checks must pass, so an eligible device without a default Bluetooth
            // adapter or without BLE support is still reported as unsupported.
            return PayFromLockScreenService.isEligible &&
                BluetoothAdapter.getDefaultAdapter() != null &&
                context.hasBluetoothLe()
        }
    }

    init {
        try {
            navController = Navigation.findNavController(activity, R.id.navHost)
        } catch (e: Exception) {
            // ignore the exception here - only used by layouts with nav graphs
        }

        // Collection runs only while the activity is RESUMED; it is cancelled when the activity
        // drops below that state and restarted when it returns.
        activity.lifecycleScope.launch {
            posScanner
                .scanResults
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.RESUMED)
                .collect { result ->
                    if (result != null) {
                        when (result) {
                            is SdkResult.PosResult -> {
                                Timber.d("Found POS id $result")
                                // The scan's rssi and rssiThreshold go into posCode and posPort,
                                // matching dispatchPayment's parameter docs.
                                dispatchPayment(
                                    result.posId,
                                    ConnectionMethod.Bluetooth,
                                    device = result.device,
                                    posCode = result.rssi,
                                    posPort = result.rssiThreshold,
                                    hardwareType = result.hardwareType
                                )
                            }
                            is SdkResult.Disconnected -> {
                                // An Exception object is logged so the disconnect appears with a
                                // stack trace.
                                Timber.d(Exception("onScanStatus error"))
                                // Stopping first is required because startScanning only logs
                                // "Already scanning" while its subscription set is non-empty and
                                // not disposed; disposing it lets the next call subscribe again.
                                posScanner.stopScanning()
                                posScanner.startScanning()
                            }
                            else -> {}
                        }

                        // This runs after the when, so the listener also sees results that already
                        // triggered a payment or a scan restart.
                        callback.onSdkResult(result)
                    }
                }
        }
    }

    /**
     * Only a non-OK result that carries a non-empty EXTRA_MESSAGE is reported, as a failed
     * submission with a NotifyException; OK results and a missing extra are ignored.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            val posId = data?.getStringExtra("EXTRA_MESSAGE")
            if (!posId.isNullOrEmpty()) {
                callback.onPaymentSubmitted(posId, NotifyException())
            }
        }
    }

    /**
     * Requests payment through the callback if the POS ID is not blank or a device is given
     *
     * @param posCode the Bluetooth RSSI value
     * @param posPort the Bluetooth RSSI threshold value
     * @param hardwareType the Bluetooth hardware type
     */
    fun dispatchPayment(
        posId: String,
        paymentMethod: ConnectionMethod,
        device: BluetoothDevice? = null,
        posCode: Int = 0,
        posPort: Int = 0,
        hardwareType: String = ""
    ) {
        // A blank POS id is still accepted when a device is given.
        if (posId.isBlank() && device == null) return

        // Make dispatcher more tollerant to partial missing parameters
        if (posCode == 0 && posPort == 0 && hardwareType.isEmpty() && posScanner.isScannerReady()) {
            // Example: startPayment("123", method) arrives with 0, 0 and "". If the scanner has a
            // valid last record, the call repeats with that record's rssi, rssiThreshold and
            // hardwareType in their place.
            dispatchPayment(
                posId = posId,
                paymentMethod = paymentMethod,
                device = device,
                posCode = posScanner.getPosCode(),
                posPort = posScanner.getPosPort(),
                hardwareType = posScanner.getPosId()
            )
            return
        }

        // When the scanner isn't ready, the zeros and empty hardware type are passed on unchanged.
        callback.onPaymentRequested(posId, posCode, posPort, hardwareType, device, paymentMethod)
    }

    fun startPosScanner() {
        // Only scan on layouts with a nav graph or on these supported screens
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        // navController is fixed in init, so layouts with a nav graph always scan; otherwise the
        // fragment in content_frame decides.
        val start = navController != null || fragment is PayFragment || fragment is QrReaderFragment

        if (start) {
            Timber.d("startPosScanner called")
            posScanner.startScanning()
        } else {
            Timber.d("Ignoring startPosScanner because fragment was %s", fragment?.javaClass)
        }
    }

    fun stopPosScanner() {
        posScanner.stopScanning()
    }

    fun startPayment(
        posId: String,
        paymentMethod: ConnectionMethod
    ) {
        // Uses the defaults: no device, and signal details left for dispatchPayment to fill from
        // the scanner.
        dispatchPayment(posId, paymentMethod)
    }
}
