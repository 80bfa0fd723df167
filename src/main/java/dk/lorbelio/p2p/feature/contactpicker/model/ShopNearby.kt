/*
 * Holds a nearby shop's display name and its distance as an integer.
 */
package dk.lorbelio.p2p.feature.contactpicker.model

data class ShopNearby(
    val name: String,
    val distance: Int
)
