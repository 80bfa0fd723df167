/*
 * Parses the manufacturer data of a BLE scan record into a VerifoneDkModel. fromScanRecord reads
 * fields at fixed big-endian offsets, builds the POS id string from the vendor and terminal ids,
 * and maps byte 9 to a terminal type. Any exception is logged with the raw record in hex, and null
 * is returned instead of throwing.
 */
package dk.lorbelio.pos.sdk.model

import dk.lorbelio.pos.sdk.BleUtils
import timber.log.Timber
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class VerifoneDkModel(
    val posId: String,
    val vendorId: Short,
    val serviceId: Short,
    val terminalId: Int,
    val terminalType: VerifoneTerminalType,
    val transmitPower: Byte,
    val isMobilePay: Boolean
) {

    enum class VerifoneTerminalType(val rawValue: Int) {
        UNKNOWN(0),
        VX820(32),
        VX520C(33),
        VX680(34),
        VX690(35),
        Yomani(48);

        companion object {
            /**
             * Unlisted raw values map to UNKNOWN rather than null.
             */
            fun fromRawValue(value: Int) = values().find { it.rawValue == value } ?: UNKNOWN
        }
    }

    /**
     * False only when the raw type byte matched none of the listed terminals.
     */
    val isTwoWayProtocol: Boolean
        get() = terminalType != VerifoneTerminalType.UNKNOWN

    companion object {
        fun fromScanRecord(scanRecord: ByteArray): VerifoneDkModel? {
            return try {
            val manufacturerData = BleUtils.extractManufacturerData(scanRecord)
            // Eleven bytes is the minimum because the last field read, the transmit power, sits at
            // index 10.
            if (manufacturerData.size < 11) {
                Timber.d(IllegalArgumentException("Manufacturer data of VerifoneDkModel was too short"))
                return null
            }
            val buffer = ByteBuffer.wrap(manufacturerData).order(ByteOrder.BIG_ENDIAN)

            val vendorId = buffer.getShort(0)
            val serviceId = buffer.getShort(2)
            val terminalId = buffer.getInt(4)
            // Fields are zero-padded, so vendorId 5 and terminalId 1234 give 301050000001234.
            val posId = "301%02d00%08d".format(vendorId, terminalId)
            // Only the 0x02 bit of serviceId sets the flag, and its other bits are ignored.
            val isMobilePayEnabled = serviceId.toInt().and(0x02) == 0x02
            VerifoneDkModel(
                posId,
                vendorId,
                serviceId,
                terminalId,
                VerifoneTerminalType.fromRawValue(buffer[9].toInt()),
                buffer[10],
                isMobilePayEnabled
            )

        } catch (exception: Exception) {
            Timber.d("Scan record for parsing: ${BleUtils.toHex(scanRecord)}")
            Timber.e(exception, "Unable to parse VerifoneDkModel")
            null
        }
        }
    }
}
