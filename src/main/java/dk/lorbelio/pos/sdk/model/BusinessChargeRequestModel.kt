/*
 * Decodes a charge request packed into a UUID. The UUID's 32 hex digits become nibbles, and fixed
 * nibble ranges give the country, the zero-prefix length, the order id, the amount in cents and
 * the phone number. getAmount exposes the cents as an exact decimal. Any parse failure is logged
 * and yields null.
 */
package dk.lorbelio.pos.sdk.model

import android.os.ParcelUuid

import java.math.BigDecimal

import timber.log.Timber

data class BusinessChargeRequestModel(
    val orderId: Int,
    private val amountInCents: Long,
    val phoneNumber: String,
    val country: String
) {
    fun getAmount(): BigDecimal {
        // Cents are the unscaled value at scale 2, so the amount stays exact.
        return BigDecimal.valueOf(amountInCents, 2)
    }

    internal object SupportedCountries {
        const val Denmark = "DK"
        const val Finland = "FI"
    }

    companion object {
        const val UUID_PREFIX = "a7c36a"
        const val UUID_SERVICE_IDENTIFIER = "0000a7c3-0000-1000-8000-00805f9b34fb"

        fun createFrom(uuid: ParcelUuid): BusinessChargeRequestModel? {
            val expectedLength = 2 * 16
            try {
                val uuidString = uuid.uuid.toString()
                val uuidHexString = uuidString.replace("-", "")

                // One entry, 0 to 15, per hex digit in string order.
                var values = IntArray(expectedLength)

                for (i in 0..(expectedLength - 1)) {
                    values[i] = Integer.parseInt(uuidHexString.substring(i, i + 1), 16)
                }

                // Nibble 7 counts the leading zeros placed before the phone number, since a Long
                // cannot hold them.
                val numberOfCharactersInPhoneNumber = values[7]
                val country = getCountry(values[6])
                // Nibbles 8-15 hold the order id, 16-21 the amount and 22-31 the phone number.
                val orderId = getLongValueFromNibbles(values, 8, 8).toInt()
                val amount = getLongValueFromNibbles(values, 16, 6)
                val phoneNumber =
                    constructPhoneNumber(getLongValueFromNibbles(values, 22, 10), numberOfCharactersInPhoneNumber)

                return BusinessChargeRequestModel(orderId, amount, phoneNumber, country)
            } catch (e: Exception) {
                Timber.d("UUID for parsing: $uuid")
                Timber.e(e, "Unable to parse BusinessChargeRequestModel")

                return null
            }
        }

        /**
         * Reads nibble pairs as bytes, least significant byte first, with the high nibble first
         * within a byte; e.g. nibbles 0,a,0,1 give 0x010a = 266. An empty or odd-length array, or
         * an odd nibble count, gives 0.
         */
        private fun getLongValueFromNibbles(values: IntArray, startIndex: Int, numberOfNibbles: Int): Long {
            if (values.count() <= 0
                || values.count() % 2 != 0
                || numberOfNibbles % 2 != 0
            ) {
                return 0
            }

            var sum = 0L
            var factor = 1L

            (0..(numberOfNibbles - 1) step 2).forEach {
                sum += values[startIndex + it + 1] * factor
                factor *= 16

                sum += values[startIndex + it] * factor
                factor *= 16

            }

            return sum
        }

        /**
         * With count 2 and value 12345678 this gives 0012345678; a value of 0 yields only the
         * zeros.
         */
        private fun constructPhoneNumber(phoneNumberAsLong: Long, numberOfCharacters: Int): String {
            var phoneNumber = ""
            (0..numberOfCharacters - 1).forEach {
                phoneNumber += "0"
            }

            if (phoneNumberAsLong > 0) {
                phoneNumber += phoneNumberAsLong.toString()
            }

            return phoneNumber
        }

        private fun getCountry(countryCode: Int): String {
            // Unknown codes give an empty country instead of failing the parse.
            return when (countryCode) {
                1 -> SupportedCountries.Denmark
                3 -> SupportedCountries.Finland
                else -> ""
            }
        }
    }
}
