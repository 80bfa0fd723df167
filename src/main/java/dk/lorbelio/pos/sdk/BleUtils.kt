/*
 * Helpers for BLE scan data and logging: hex rendering of bytes, extracting manufacturer-specific
 * data from a raw advertising record, and building request models from advertised service UUIDs
 * picked by string prefix.
 */
package dk.lorbelio.pos.sdk

import android.os.ParcelUuid
import dk.lorbelio.pos.sdk.model.BusinessChargeRequestModel
import dk.lorbelio.pos.sdk.model.BusinessRequestModel
import timber.log.Timber

internal object BleUtils {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Two lowercase hex digits per byte, high nibble first; masking with 0xFF turns -1 into 255,
     * giving "ff".
     */
    fun toHex(bytes: ByteArray): String {
        val sb = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val ub = bytes[i].toInt() and 0xFF
            sb[i * 2] = HEX_DIGITS[ub.ushr(4)]
            sb[i * 2 + 1] = HEX_DIGITS[ub and 0x0F]
        }
        return String(sb)
    }

    /**
     * Walks length-type-data structures, where length counts the type byte plus the data. Example:
     * [3, 0xFF, 0x12, 0x34, 0] yields [0x12, 0x34], then the zero length stops the walk. The last
     * 0xFF structure wins; no such structure, or a length running past the end, gives an empty
     * array.
     */
    fun extractManufacturerData(scanRecord: ByteArray): ByteArray {
        try {
            var index = 0
            var manufacturerData = ByteArray(0)
            while (index < scanRecord.size) {
                val length = scanRecord[index++].toInt() and 0xFF
                if (length == 0) break

                val type = scanRecord[index++].toInt() and 0xFF
                if (type == 0xFF) {
                    manufacturerData = scanRecord.copyOfRange(index, index + length - 1)
                }
                index += length - 1
            }
            return manufacturerData

        } catch (ex: Exception) {
            // This is just a safety net - if something unexpected happens inside this method we catch
            // Exception and return an empty array than crashing all over the place
            Timber.e(ex, "Unable to get manufacturer data from scan record")
            return ByteArray(0)
        }
    }

    /**
     * Returns a model for the first UUID whose lowercase string starts with the prefix, or null
     * when none matches.
     */
    fun findChargeRequest(uuids: List<ParcelUuid>): BusinessChargeRequestModel? {
        for (uuid: ParcelUuid in uuids) {
            val uuidString = uuid.uuid.toString()
            if (uuidString.substring(0, 6) == "a7c36a") {
                return BusinessChargeRequestModel.createFrom(uuid)
            }
        }
        return null
    }

    /**
     * Same scan as findChargeRequest with an eight-character prefix.
     */
    fun findBusinessRequest(uuids: List<ParcelUuid>): BusinessRequestModel? {
        for (uuid: ParcelUuid in uuids) {
            val uuidString = uuid.uuid.toString()
            if (uuidString.substring(0, 8) == "f6d87a06") {
                return BusinessRequestModel.createFrom(uuid)
            }
        }
        return null
    }

}
