package payment2

/**
 * Lists result reasons with integer codes 0 to 11, in declaration order. fromCode throws
 * IllegalArgumentException for any value outside that range.
 */
enum class ReasonCode(code: Int) {
    OK(0),
    WrongMessageType(1),
    WrongMessageLength(2),
    WrongCRC(3),
    MissingConstructedTag(4),
    MissingPrimitiveTag(5),
    WrongTagLength(6),
    IllegalDataValue(7),
    Timeout(8),
    FatalTLVError(9),
    UnsupportedSDKVersion(10),
    Busy(11);

    companion object {
        fun fromCode(value: Int): ReasonCode = values().firstOrNull{ it.code == value }
            ?: throw IllegalArgumentException("Unknown reason code $value")
    }

    val code = code
}
