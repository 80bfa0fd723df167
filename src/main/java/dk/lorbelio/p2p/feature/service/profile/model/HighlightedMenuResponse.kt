package dk.lorbelio.p2p.feature.service.profile.model

import p2.c_2

/**
 * Pairs a campaign id with a ProfileMenuHighlightKeys key; neither is nullable.
 */
data class HighlightedMenuResponse(
    @c_2("campaign_id")
    val id: String,

    @c_2("feature_key")
    val key: ProfileMenuHighlightKeys
)
