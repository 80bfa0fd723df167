/*
 * Parses a BLE scan record's manufacturer data into a unit id, a version and a calibration
 * category. It returns null when the id is wrong, the declared length overruns the data, the
 * version is unknown or any read fails.
 */
package dk.lorbelio.pos.sdk.model

import dk.lorbelio.pos.sdk.BleUtils
import dk.lorbelio.pos.sdk.toUuidString

import timber.log.Timber

internal data class MobilePayGenericModel(
    val posUnitId: String,
    val version: Int,
    val calibrationCategory: Int
) {
    companion object {
        private const val MP_BOX_UUID = 0x1800

        fun fromScanRecord(scanRecord: ByteArray): MobilePayGenericModel? {
            try {
                val manufacturer = BleUtils.extractManufacturerData(scanRecord)

                // Bytes 0-1 and 5-6 are read big-endian; byte 2 is the payload length counted from
                // byte 3, and byte 4 selects the format.
                val uuid: Int = (manufacturer[0].toInt() shl 8) or (manufacturer[1].toInt() and 0xFF)
                val length = manufacturer[2]
                val cpu = manufacturer[3]
                val batt = manufacturer[4]
                val calib: Int = (manufacturer[5].toInt() shl 8) or (manufacturer[6].toInt() and 0xFF)
                val endOfData = 3 + length

                if (uuid != MP_BOX_UUID) {
                    Timber.d(IllegalArgumentException("Wrong UUID in MobilePayGenericModel"))
                    return null
                }

                // A length that puts the end before byte 7, such as a negative byte, passes this
                // check, but copyOfRange then throws and the catch turns that into null.
                if (endOfData > manufacturer.size) {
                    Timber.d(IllegalArgumentException("Length is too big in MobilePayGenericModel"))
                    return null
                }
                val posUnitId: String = when (batt.toInt()) {
                    // Version 1 decodes the bytes as UTF-8 text.
                    1 -> String(manufacturer.copyOfRange(7, endOfData))
                    2 -> manufacturer.copyOfRange(7, endOfData).toUuidString()
                    else -> {
                        Timber.d(IllegalArgumentException("Wrong version ${batt.toInt()} in MobilePayGenericModel"))
                        return null
                    }
                }

                return MobilePayGenericModel(posUnitId, batt.toInt(), calib)
            } catch (e: Exception) {
                Timber.d("Scan record for parsing: " + BleUtils.toHex(scanRecord))
                Timber.e(e, "Unable to parse MobilePayGenericModel")

                return null
            }
        }
    }
}
