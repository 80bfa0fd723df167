package dk.lorbelio.p2p.feature.identification.fullid.base.help

/**
 * The texts of a full-ID help screen: header, two body paragraphs, the points (shown as a bullet
 * list) and the two button labels.
 */
data class HelpTexts(
    val header: String,
    val body1: String,
    val body2: String,
    val bodyPoints: String,
    val primaryButton: String,
    val secondaryButton: String
)
