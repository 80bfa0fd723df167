/*
 * Items of the protocol's send queue: either a write of one packet to one characteristic, or a
 * completion callback the protocol runs when the terminal reports ready or its timeout fires.
 */
package dk.lorbelio.pos.sdk

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import timber.log.Timber

internal sealed class GattOperation {

    class WriteCharacteristicOperation(
            private val gatt: BluetoothGatt?,
            private val characteristic: BluetoothGattCharacteristic?,
            val value: ByteArray) : GattOperation() {
        /**
         * Sets the value before starting the write; a null gatt or characteristic gives false.
         */
        fun write(): Boolean {
            characteristic?.value = value
            return try {
                // A failing write is only logged; true means a write callback will follow
                gatt?.writeCharacteristic(characteristic) == true
            } catch (ex: Exception) {
                Timber.e(ex, "Exception from writeCharacteristic")
                false
            }
        }
    }

    class CallbackOperation constructor(val callback: () -> Unit = {}) : GattOperation()
}
