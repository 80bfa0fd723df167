/*
 * Maps each tag byte to a value type and converts values to and from bytes, with every encoding
 * falling back to the ASCII bytes of toString(). BleMessage calls fromTag and these methods for
 * each entry.
 */
package app.ble

import java.nio.charset.Charset

enum class BleMessageType(val tag: Byte) {
    AppId(0x01),
    ClientIdentity(0x7C),
    PosUnitID(0x30),
    CustomerToken(0x31),
    NotifyType(0x32),
    StatusCode(0x33),
    RequestDataGroup(0x7F);

    fun encodeValue(value: Any): ByteArray {
        return when (this) {
            AppId -> if (value is BleMessageType) byteArrayOf(value.tag) else value.toString().toByteArray(ASCII)
            NotifyType -> if (value is PaymentMethod) byteArrayOf(value.tag) else value.toString().toByteArray(ASCII)
            // A status encodes as its code text, so PaymentAccepted becomes the two bytes of "80".
            StatusCode -> if (value is BleStatusCode) value.code.toByteArray(ASCII) else value.toString().toByteArray(ASCII)
            RequestDataGroup -> if (value is app.ble.CheckInRequestType) value.name.toByteArray(ASCII) else value.toString().toByteArray(ASCII)
            else -> if (value is String) value.toByteArray(ASCII) else value.toString().toByteArray(ASCII)
        }
    }

    /**
     * Unknown status codes, data-group names or notify tags throw IllegalArgumentException. An
     * empty NotifyType value decodes to an empty string.
     */
    fun decodeValue(data: ByteArray): Any {
        return when (this) {
            StatusCode -> BleStatusCode.fromCode(String(data, ASCII))
            RequestDataGroup -> app.ble.CheckInRequestType.valueOf(String(data, ASCII))
            NotifyType -> if (data.isNotEmpty()) PaymentMethod.fromTag(data[0]) else String(data, ASCII)
            else -> String(data, ASCII)
        }
    }

    companion object {

        private val ASCII = Charset.forName("US-ASCII")

        /**
         * Returns null for an unknown tag, and BleMessage skips such entries.
         */
        fun fromTag(tag: Byte): BleMessageType? {
            return values().firstOrNull { it.tag == tag }
        }
    }
}
