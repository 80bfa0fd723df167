/*
 * Converts between a list of typed values and a framed byte message. Parsing checks a three-byte
 * header, whose second and third bytes give the payload length, then walks tag-length-value
 * entries and decodes each through its BleMessageType. encode does the reverse, always putting an
 * AppId entry first and a ClientIdentity header in front.
 */
package app.ble

import dk.lorbelio.pos.sdk.messages.BleParsingException

class BleMessage {

    val values: List<BleMessageValue>

    constructor(messageValue: BleMessageValue) {
        values = listOf(messageValue)
    }

    constructor(messageValues: List<BleMessageValue>) {
        values = messageValues
    }

    constructor(message: ByteArray) {
        if (message.size < 3) {
            throw BleParsingException("Insufficient bytes")
        }

        val l = ((message[1].toInt() and 0xFF) shl 8) or (message[2].toInt() and 0xFF)

        if (l < 3) {
            throw BleParsingException("Wrong length")
        }

        // Example: 7C 00 05 30 03 followed by three value bytes gives l = 5 and end = 8, which
        // matches the size and yields one PosUnitID entry.
        val end = l + 3

        if (end != message.size) {
            throw BleParsingException("Wrong length")
        }

        var i = 3

        val list = mutableListOf<BleMessageValue>()

        while (i < end) {
            if (end - i < 2) {
                throw BleParsingException("Insufficient bytes")
            }

            val type = message[i++]
            val length = message[i++].toInt() and 0xFF

            if (length > end - i) {
                throw BleParsingException("Wrong length")
            }

            val value = message.copyOfRange(i, i + length)
            i += length

            // Entries with unknown tags are dropped. Known ones can still throw
            // IllegalArgumentException from decodeValue rather than BleParsingException.
            val messageType = BleMessageType.fromTag(type)

            if (messageType != null) {
                val decodedValue = messageType.decodeValue(value)
                list.add(BleMessageValue(messageType, decodedValue))
            }
        }

        values = list
    }

    fun encode(): ByteArray {
        var payload = byteArrayOf()

        for (item in values) {
            val tag = item.messageType.tag
            val value = item.messageType.encodeValue(item.value)
            payload += byteArrayOf(tag, value.size.toByte()) + value
        }

        payload = byteArrayOf(BleMessageType.AppId.tag, 0x01, PaymentMethod.MobilePay.tag) + payload
        // Example: a single PosUnitID value "AB" gives a 4-byte entry and a 7-byte payload with
        // the AppId prefix, so the result is 10 bytes starting 7C 00 07.
        return byteArrayOf(BleMessageType.ClientIdentity.tag) + payload.size.to2Bytes() + payload
    }

    override fun toString(): String {
        return "BleMessage{messageValues=$values}"
    }

    private operator fun ByteArray.plus(other: ByteArray): ByteArray {
        val result = ByteArray(this.size + other.size)
        System.arraycopy(this, 0, result, 0, this.size)
        System.arraycopy(other, 0, result, this.size, other.size)
        return result
    }

    /**
     * Writes the low 16 bits as two big-endian bytes, so 300 gives 01 2C.
     */
    private fun Int.to2Bytes(): ByteArray {
        return byteArrayOf(this.and(0xFF shl 8).shr(8).toByte(), this.and(0xFF).toByte())
    }
}
