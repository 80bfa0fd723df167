/*
 * Pairs image bytes with their string-encoded form so both travel together to the view.
 */
package dk.lorbelio.p2p.feature.identification.fullid.helper

class EncodedImage(
    val bytes: ByteArray,

    val encodedString: String
)
