package dk.lorbelio.p2p.feature.identification.missingaddress.base

/**
 * The texts of a provide-documentation screen, in the order of its strings: header, first body,
 * second body, the points (shown as a bullet list) and the button.
 */
data class MissingAddressTexts(
    val title: String,
    val subtitle: String,
    val error: String,
    val description: String,
    val button: String
)
