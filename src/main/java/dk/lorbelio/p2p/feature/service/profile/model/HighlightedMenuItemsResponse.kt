package dk.lorbelio.p2p.feature.service.profile.model

import p2.c_2

/**
 * menus holds the list returned by the campaigns/me request.
 */
data class HighlightedMenuItemsResponse(
    @c_2("campaigns")
    val menus: List<HighlightedMenuResponse>,
)
