/*
 * Gson reads the JSON field "campaigns" into menus, one entry per campaign.
 */
package dk.lorbelio.p2p.feature.service.profile.model

import com.google.gson.annotations.SerializedName

data class HighlightedMenuItemsResponse(
    @SerializedName("campaigns")
    val menus: List<HighlightedMenuResponse>,
)
