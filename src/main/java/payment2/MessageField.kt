package payment2

import java.nio.charset.Charset

/**
 * Enumeration encoding a key-value pair in a message. <p> A value is a string, however [MessageField] provides function
 * [parse] which is able to parse the value into a more specific class, e.g. [OperationStatus], [IsoCurrency]
 * enums.
 *
 * @see OperationStatus
 */
enum class MessageField(val  code: Byte) {
    /**
     * Tags start at 0xC0, so toByte() wraps them to negative bytes. fromCode compares against the
     * same wrapped values, so lookups still match.
     */
    ClientAppId(0xC0.toByte()),

    ClientUserId(0xC1.toByte()),

    ClientLoyaltyId(0xC2.toByte()),

    TerminalMerchantId(0xC3.toByte()),

    TerminalSessionId(0xC4.toByte()),

    TerminalAmount(0xC5.toByte()),

    TerminalCurrency(0xC6.toByte()),

    TerminalTransactionType(0xC7.toByte()),

    TransactionId(0xC8.toByte()),

    ClientData(0xC9.toByte()),

    TransactionStatus(0xCA.toByte()),

    TerminalResult(0xCB.toByte()),

    TerminalDisconnectReason(0xCC.toByte()),

    ClientSDKVersion(0xCD.toByte()),

    LoopbackData(0xCE.toByte()),

    /**
     * 0xCF, 0xD2 and 0xD4–0xD6 are unassigned, so fromCode returns null for them.
     */
    POSInfo(0xD0.toByte()),

    POSName(0xD1.toByte()),

    MerchantName(0xD3.toByte()),

    ProviderTerminalId(0xD7.toByte()),

    ProtocolVersion(0xD8.toByte()),

    IdentificationDone(0xD9.toByte());

    /**
     * Converts the given object to bytes with US-ASCII encoding. <p> If the object's type matches the field type (e.g.
     * IsoCurrency vs TerminalCurrency) the object is converted to int before converting to bytes.
     *
     * @param o both primitive values, e.g. Integer(1), and their enum counterpart are accepted
     *
     * @return the bytes produced, or an empty array if the object is null
     */
    fun toBytes(o: Any?): ByteArray {
        // Enum values are written as their numeric code in decimal text, not their name. For
        // example, TransactionType.Purchase becomes "1", which is the single byte 0x31.
        when (this) {
            TerminalCurrency -> if (o is IsoCurrency) {
                return o.code.toString().toByteArray(asciiCharset)
            }
            TerminalTransactionType -> if (o is TransactionType) {
                return o.code.toString().toByteArray(asciiCharset)
            }
            TerminalResult -> if (o is ReasonCode) {
                return o.code.toString().toByteArray(asciiCharset)
            }
            TransactionStatus -> if (o is OperationStatus) {
                return o.code.toString().toByteArray(asciiCharset)
            }
            else -> {}
        }
        // Values of any other type, or of the wrong type for the field, fall back to toString(). A
        // null value gives an empty array.
        return o?.toString()?.toByteArray(asciiCharset) ?: ByteArray(0)
    }

    /**
     * Parses the given bytes with US-ASCII encoding. <p> If the field is parsed with a dedicated enum (e.g.
     * [IsoCurrency]), the value is parsed accordingly.
     *
     * @param data data in bytes
     *
     * @return object with parsed data, or null if data cannot be parsed
     */
    fun parse(data: ByteArray): Any? {
        // Only a malformed number yields null here. A well-formed code that the enum does not know
        // reaches fromCode, which throws IllegalArgumentException.
        return when (this) {
            TerminalAmount -> try {
                String(data, asciiCharset).toDouble()
            } catch (e: NumberFormatException) {
                return null
            }
            TerminalCurrency -> try {
                IsoCurrency.fromCode(String(data, asciiCharset).toInt())
            } catch (e: NumberFormatException) {
                return null
            }
            TransactionStatus -> try {
                OperationStatus.fromCode(String(data, asciiCharset).toInt())
            } catch (e: NumberFormatException) {
                return null
            }
            TerminalResult -> try {
                ReasonCode.fromCode(String(data, asciiCharset).toInt())
            } catch (e: NumberFormatException) {
                return null
            }
            TerminalTransactionType -> try {
                TransactionType.fromCode(String(data, asciiCharset).toInt())
            } catch (e: NumberFormatException) {
                return null
            }
            else -> String(data, asciiCharset)
        }
    }

    companion object {

        /**
         * Encoding replaces characters outside US-ASCII with '?', and decoding turns bytes above
         * 0x7F into U+FFFD.
         */
        private val asciiCharset = Charset.forName("US-ASCII")

        /**
         * Fetches the message field corresponding to the given tag.
         *
         * @param b tag value in bytes
         *
         * @return the found field, or null if it is unknown to the driver
         */
        fun fromCode(b: Byte): MessageField? {
            // This is a linear scan over values(), and it returns null for tags no entry claims.
            return MessageField.values().firstOrNull {it.code == b }
        }
    }
}
