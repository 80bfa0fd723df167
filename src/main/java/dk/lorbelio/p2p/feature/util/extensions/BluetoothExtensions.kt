package dk.lorbelio.p2p.feature.util.extensions

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager

/**
 * Tries to enable Bluetooth.
 */
@Suppress("DEPRECATION")
fun enableBluetooth() {
    // Only asks to enable when it is currently off; the system may still refuse.
    if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
        BluetoothAdapter.getDefaultAdapter().enable()
    }
}

/**
 * Determines if the hardware supports BLE
 *
 * @return boolean True if device has BLE, False if device does not have BLE
 */
fun Context.hasBluetoothLe() = try {
    packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
} catch (e: Exception) {
    false
}
