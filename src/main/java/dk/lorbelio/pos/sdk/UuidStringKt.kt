package dk.lorbelio.pos.sdk

fun ByteArray.toUuidString(): String {
    // Any input other than exactly 16 bytes yields an empty string instead of a malformed UUID.
    if (size != 16) return ""
    val hex = BleUtils.toHex(this)

    /*
     *    Source
     *    97ca7134  981f  4bdf  83e1   b88f1b8e3706
     *
     *    Expected UUID format
     *    97ca7134-981f-4bdf-83e1-b88f1b8e3706
     */
    return hex.substring(0..7) + "-" + hex.substring(8..11) + "-" + hex.substring(12..15) + "-" + hex.substring(16..19) + "-" + hex.substring(20..31)
}
