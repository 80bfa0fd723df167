/*
 * Bundles a success screen's texts, with the secondary button text empty by default.
 */
package dk.lorbelio.p2p.feature.base.screens.success

data class BaseSuccessTexts(
    val headerText: String,
    val bodyText: String,
    val primaryButtonText: String,
    val secondaryButtonText: String = ""
)
