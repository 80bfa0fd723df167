/*
 * Reports whether Bluetooth is on, querying the default adapter on every read; a missing adapter
 * counts as off.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import android.bluetooth.BluetoothAdapter

val isBluetoothEnabled: Boolean
    get() = queryBluetoothEnabled()

private fun queryBluetoothEnabled() : Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter?.isEnabled ?: false
}
