/*
 * Groups the platform, country code and version strings into one parameter object.
 */
package dk.lorbelio.p2p.domain.profile.model

data class HighlightedMenuItemListParams(
        val platform: String,
        val countryCode: String,
        val version: String
)
