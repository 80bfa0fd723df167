/*
 * Maps a one-byte ready code to a state; fromCode throws IllegalArgumentException for any byte
 * other than the three listed codes.
 */
package dk.lorbelio.pos.sdk

internal enum class ReadyState(public val code: Byte) {
    OK(0x01),
    InvalidLength(0x02),
    NotReady(0x03);

    companion object {
        internal fun fromCode(code: Byte): ReadyState {
            return values().find { it.code == code } ?: throw IllegalArgumentException("No ReadyState enum for value $code")
        }
    }
}
