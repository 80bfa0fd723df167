/*
 * Pairs a drawable resource id with the text describing the success icon.
 */
package dk.lorbelio.p2p.feature.base.screens.success

data class BaseSuccessIconInfo(
    val resource: Int,
    val contentDescription: String
)
