/*
 * Represents one BLE frame as a message type plus a map of tagged primitive values. A message is
 * built either from parts or by parsing raw bytes, and encode turns it back into bytes. A frame is
 * a lead byte, a four-byte big-endian length of the rest, the type byte, a one-byte payload
 * length, then tag-length-value fields. Parsed values are read back by tag and class through
 * getPrimitive.
 */
package payment2

import dk.lorbelio.pos.sdk.BleUtils
import dk.lorbelio.pos.sdk.messages.BleParsingException
import timber.log.Timber

class BleMessage {
    val messageType: MessageType
    private val primitiveMessages: Map<MessageField, Any>

    constructor(messageType: MessageType, primitiveMessages: Map<MessageField, Any>) {
        this.messageType = messageType
        this.primitiveMessages = primitiveMessages
    }

    @Throws(BleParsingException::class)
    constructor(data: ByteArray) {
        // At least six bytes are needed: the lead byte, the four length bytes and the type byte.
        if (data.size <= 5) {
            throw BleParsingException("Insufficient bytes")
        }
        val length = decodeLength(data.copyOfRange(1, 5))
        // The header length must cover everything after byte 4; for example, an 11-byte frame
        // needs length 6.
        if (length < 5 || data.size.toLong() != 5 + length) {
            throw BleParsingException("Wrong length")
        }
        // An unknown type byte makes fromCode throw IllegalArgumentException rather than
        // BleParsingException.
        messageType = MessageType.fromCode(data[5])
        val map = HashMap<MessageField, Any>()
        // Starts at index 7, skipping the payload length byte at index 6.
        var i = 7
        while (i < data.size) {
            val tag: MessageField? = MessageField.fromCode(data[i])
            if (tag != null) {
                if (++i >= data.size) {
                    throw BleParsingException("Wrong length")
                }
                // tag byte, length byte, then the value bytes
                val len = 1 + unsignedByte(data[i]).toInt() + i
                if (len > data.size) {
                    throw BleParsingException("Wrong length")
                }
                // Example: a tag at 7 moves i to 8; length byte 2 gives len 11, value bytes 9 and
                // 10, and the next tag at 11.
                val valueBytes = data.copyOfRange(i + 1, len)
                val value = tag.parse(valueBytes)
                if (value == null) {
                    Timber.d("Error parsing value")
                    throw BleParsingException("Value parsing error")
                } else {
                    // A repeated tag overwrites the earlier value.
                    map[tag] = value
                }
                i = len
            } else {
                Timber.w(
                    "Unknown primitive message type %s",
                    BleUtils.toHex(byteArrayOf(data[i]))
                )
                // An unknown tag ends parsing; fields read so far are kept and the remaining bytes
                // are ignored.
                break
            }
        }
        primitiveMessages = map
    }

    fun <T> getPrimitive(type: MessageField, valueClass: Class<T>): T? {
        val value = primitiveMessages[type]
        // Returns null when the tag is absent or its value is not an instance of valueClass.
        return if (value != null && valueClass.isInstance(value)) valueClass.cast(value) else null
    }

    fun encode(): ByteArray {
        var data = byteArrayOf()
        // Fields are written in the map's iteration order, and each value size is written as a
        // single byte.
        for (primitiveType in primitiveMessages.keys) {
            val bytes = primitiveType.toBytes(primitiveMessages[primitiveType])
            data = concat(
                data,
                concat(byteArrayOf(primitiveType.code, bytes.size.toByte()), bytes)
            )
        }
        // Wraps the fields with the type and payload length, then prefixes the Dummy code and the
        // four-byte length of that message, the same header the parser reads.
        val message = concat(byteArrayOf(messageType.code, data.size.toByte()), data)
        return concat(
            concat(byteArrayOf(MessageType.Dummy.code), encodeLength(message.size)),
            message
        )
    }

    override fun toString(): String {
        return "BleMessage{" +
                "messageType=" + messageType +
                ", primitiveMessages=" + primitiveMessages +
                '}'
    }

    private fun concat(a: ByteArray, b: ByteArray): ByteArray {
        val c = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, c, 0, a.size)
        System.arraycopy(b, 0, c, a.size, b.size)
        return c
    }

    /**
     * Combines four bytes big-endian as unsigned values, so the result is never negative.
     */
    private fun decodeLength(bytes: ByteArray): Long {
        return unsignedByte(bytes[3]) or
                (unsignedByte(bytes[2]) shl 8) or
                (unsignedByte(bytes[1]) shl 16) or
                (unsignedByte(bytes[0]) shl 24)
    }

    private fun encodeLength(length: Int): ByteArray {
        return byteArrayOf(
            (length shr 24).toByte(),
            (length shr 16).toByte(),
            (length shr 8).toByte(),
            (length and 0xFF).toByte()
        )
    }

    private fun unsignedByte(value: Byte): Long {
        return (value.toLong() and 0xFFL)
    }
}
