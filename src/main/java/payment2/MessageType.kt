/*
 * Lists the BLE message types with their one-byte codes. BleMessage reads a frame's type with
 * fromCode, which throws IllegalArgumentException on an unknown byte, and encode writes Dummy as
 * the lead byte of each frame.
 */
package payment2

enum class MessageType(value: Byte) {
    /** 0 */
    Dummy(0x00.toByte()),

    ClientIdentity(0xE0.toByte()),

    TerminalDataTransfer(0xE1.toByte()),

    ClientTransactionStatus(0xE2.toByte()),

    TerminalStatusTransfer(0xE3.toByte()),

    TransactionCancel(0xE4.toByte()),

    /** Disconnect command */
    Disconnect(0xE5.toByte()),

    ClientMoreInfo(0xE6.toByte()),

    TerminalMoreInfo(0xE7.toByte()),

    ClientRawData(0xE8.toByte()),

    LoopbackRequest(0xED.toByte()),

    LoopbackResponse(0xEE.toByte()),

    Location(0xEF.toByte());

    companion object{
        fun fromCode(value: Byte): MessageType = values().firstOrNull { it.code == value }
            ?: throw IllegalArgumentException("Unknown byte tag ${value.toInt()}")
    }

    val code = value
}
