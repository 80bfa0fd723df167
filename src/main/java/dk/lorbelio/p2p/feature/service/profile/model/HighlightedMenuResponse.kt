/*
 * One highlighted campaign; Gson reads campaign_id into id and feature_key into key.
 */
package dk.lorbelio.p2p.feature.service.profile.model

import com.google.gson.annotations.SerializedName

data class HighlightedMenuResponse(
    @SerializedName("campaign_id")
    val id: String,

    @SerializedName("feature_key")
    val key: ProfileMenuHighlightKeys
)
