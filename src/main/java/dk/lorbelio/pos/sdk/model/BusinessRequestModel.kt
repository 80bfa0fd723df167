/*
 * Converts an order id, an amount and an alias to and from a 128-bit UUID that starts with a fixed
 * prefix. createFrom splits the UUID into 16 bytes and reads each field as little-endian bytes.
 * getParcelUuid writes each value's low bytes in the same little-endian order, so the two are
 * inverses for values that fit their byte widths. Parse failures are logged and return null.
 */
package dk.lorbelio.pos.sdk.model

import android.os.ParcelUuid

import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.UUID

import timber.log.Timber

data class BusinessRequestModel(
    var orderId: Int,
    var amount: Long,
    var alias: Long
) {
    companion object {
        const val UUID_SERVICE_IDENTIFIER = "0000feaa-0000-1000-8000-00805f9b34fb"
        const val uuidPrefix = "f6d87a06"

        fun createFrom(uuid: ParcelUuid): BusinessRequestModel? {
            val expectedLength = 16
            try {
                val uuidString = uuid.uuid.toString()
                val uuidHexString = uuidString.replace("-", "")

                // One entry, 0 to 255, per consecutive pair of hex digits.
                val values = IntArray(expectedLength)

                for (i in 0..(expectedLength - 1)) {
                    val s: Int = (2 * i)
                    values[i] = Integer.parseInt(uuidHexString.substring(s, s + 2), 16)
                }

                // Bytes 0-3 hold the prefix and are not read; the order id uses bytes 4-7, the
                // amount 8-10 and the alias 11-15.
                val orderId = getLongValueFromBytes(values, 4, 4).toInt()
                val amount = getLongValueFromBytes(values, 8, 3)
                val alias = getLongValueFromBytes(values, 11, 5)

                return BusinessRequestModel(orderId, amount, alias)
            } catch (e: Exception) {
                Timber.d("UUID for parsing: $uuid")
                Timber.e(e, "Unable to parse BusinessRequestModel")

                return null
            }
        }

        /**
         * ByteBuffer writes big-endian, so the most significant byte comes first.
         */
        fun longToBytes(longValue: Long): ByteArray {
            val buffer = ByteBuffer.allocate(8)
            buffer.putLong(longValue)
            return buffer.array()
        }

        // Reverses the array in place and returns its first maxNumberOfBytes bytes as hex
        private fun bytesToHex(byteArray: ByteArray, maxNumberOfBytes: Int): String {
            val numberOfSwaps = byteArray.count() / 2
            for (i in 0..(numberOfSwaps - 1)) {
                val tempByte = byteArray[i]
                byteArray[i] = byteArray[byteArray.count() - i - 1]
                byteArray[byteArray.count() - i - 1] = tempByte
            }

            val stringBuilder = StringBuilder()
            (0..(byteArray.count() - 1)).forEach {
                if (it >= maxNumberOfBytes) {
                    return@forEach
                }
                // A negative byte prints as its unsigned value, so each byte gives exactly two
                // digits.
                val hex = String.format("%02x", byteArray[it])
                stringBuilder.append(hex)
            }

            return stringBuilder.toString()
        }

        /**
         * Reads the least significant byte first; e.g. 0xd2, 0x04, 0x00 give 210 + 4 * 256 = 1234.
         */
        private fun getLongValueFromBytes(values: IntArray, startIndex: Int, numberOfBytes: Int): Long {
            var sum = 0L
            var factor = 1L

            (0..(numberOfBytes - 1)).forEach {
                sum += values[startIndex + it] * factor
                factor *= 256
            }

            return sum
        }
    }

    /**
     * Only the low 4, 3 and 5 bytes of the order id, amount and alias are kept; e.g. amount 1234
     * becomes d20400. The pieces are cut into the 8-4-4-4-12 groups that UUID.fromString requires.
     */
    fun getParcelUuid(): ParcelUuid {
        val fourByteHexString = bytesToHex(longToBytes(orderId.toLong()), 4)
        val threeByteHexString = bytesToHex(longToBytes(amount), 3)
        val fiveByteHexString = bytesToHex(longToBytes(alias), 5)

        val uuidString =
            uuidPrefix + "-" + fourByteHexString.substring(0, 4) + "-" +
                    fourByteHexString.substring(4, 8) + "-" + threeByteHexString.substring(
                0,
                4
            ) + "-" +
                    threeByteHexString.substring(4, 6) + fiveByteHexString

        val uuid = UUID.fromString(uuidString)
        return ParcelUuid(uuid)
    }

    fun getAmountDecimal(): BigDecimal {
        // The cents are read as an unscaled value with two decimal places.
        return BigDecimal.valueOf(amount, 2)
    }
}
