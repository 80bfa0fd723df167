package dk.lorbelio.pos.sdk

fun ByteArray.toUuidString(): String {
    // Any input other than exactly 16 bytes yields an empty string instead of a malformed UUID.
    if (size != 16) return ""
    val hex = HexEncoder.toHex(this)

    /*
     *    Source
     *    97ca7134  981f  4bdf  83e1   b88f1b8e3706
     *
     *    Expected UUID format
     *    97ca7134-981f-4bdf-83e1-b88f1b8e3706
     */
    return hex.Z0(0..7) + "-" + hex.Z0(8..11) + "-" + hex.Z0(12..15) + "-" + hex.Z0(16..19) + "-" + hex.Z0(20..31)
}
