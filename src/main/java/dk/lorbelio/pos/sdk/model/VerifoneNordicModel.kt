/*
 * Parses the manufacturer data of a BLE scan record into a VerifoneNordicModel. After dropping the
 * first two bytes, it reads the protocol version, a length-prefixed ASCII merchant id, a product
 * code whose 0x08 bit sets the MobilePay flag, and a two-byte product id mapped to a terminal
 * type. Any exception is logged with the raw record in hex and yields null.
 */
package dk.lorbelio.pos.sdk.model

import dk.lorbelio.pos.sdk.BleUtils
import timber.log.Timber
import java.nio.charset.Charset

data class VerifoneNordicModel(
    val isMobilePay: Boolean,
    val merchantId: String,
    val version: Int,
    val terminalType: TerminalType
) {
    @Suppress("unused")
    enum class TerminalType(val rawValue: Int) {
        UNKNOWN(0),
        E355(355),
        P400(400),
        VX520(520),
        VX680(680),
        VX690(690),
        VX820(820),
        YomaniML(1000);

        companion object {
            /**
             * Returns null for unlisted values, and the parser substitutes UNKNOWN.
             */
            fun fromRawValue(value: Int) = values().find { it.rawValue == value }
        }
    }

    companion object {
        fun fromScanRecord(scanRecord: ByteArray): VerifoneNordicModel? {
            return try {
            val manufacturerData = BleUtils.extractManufacturerData(scanRecord)
            if (manufacturerData.size < 15) {
                Timber.i("Manufacturer data of VerifoneNordicModel was too short")
                return null
            }
            // We exclude the first 2 bytes
            val manufacturerDataShort = manufacturerData.copyOfRange(2, manufacturerData.size)
            val protocolVersion = manufacturerDataShort[1]
            val merchIdOffset = 3
            // The merchant id length comes from byte 2, so its bytes run from index 3 up to 3 plus
            // that length. A length that overruns the array throws and is caught below.
            val merchIdSize = manufacturerDataShort[2]
            val merchIdEnd = merchIdOffset + merchIdSize
            val merchantId = manufacturerDataShort
                .copyOfRange(merchIdOffset, merchIdEnd)
                .toString(charset = Charset.forName("US-ASCII"))
            // Bytes 9 and 10 form a 16-bit value, high byte first. Masking byte 10 with 0xff keeps
            // its sign from spilling into the high bits.
            val productCodeRaw =
                manufacturerDataShort[9].toInt().shl(8) or manufacturerDataShort[10]
                    .toInt()
                    .and(0xff)

            val isMobilePayEnabled = productCodeRaw.and(8) > 0
            // For example, bytes 0x01 and 0x90 give 400, which maps to P400.
            val productId = manufacturerDataShort[13].toInt().shl(8) or
                    manufacturerDataShort[14].toInt().and(0xff)
            val terminalType = TerminalType.fromRawValue(productId) ?: TerminalType.UNKNOWN

            VerifoneNordicModel(
                isMobilePayEnabled,
                merchantId,
                protocolVersion.toInt(),
                terminalType
            )
        } catch (exception: Exception) {
            Timber.d("Scan record for parsing: ${BleUtils.toHex(scanRecord)}")
            Timber.e(exception, "Unable to parse VerifoneNordicModel")
            null
        }
        }
    }
}
