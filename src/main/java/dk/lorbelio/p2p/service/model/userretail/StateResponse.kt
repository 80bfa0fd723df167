package dk.lorbelio.p2p.service.model.userretail

import com.google.gson.annotations.SerializedName

/**
 * Only active carries a SerializedName key. active, livingAbroad and name are non-null. forceIdLevelDate
 * stays a raw String, so callers must parse it.
 */
data class StateResponse(
        @SerializedName("IsActive")
        val active: Boolean,
        val pageId: String?,
        val pageType: String?,
        val forceIdLevelDate: String?,
        val forceIdLevelType: String?,
        val livingAbroad: Boolean,
        val name: String)
