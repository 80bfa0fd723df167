package dk.lorbelio.p2p.service.model.userretail

import p2.c_2

/**
 * Only active carries a c_2 key. active, livingAbroad and name are non-null. forceIdLevelDate
 * stays a raw String, so callers must parse it.
 */
data class StateResponse(
        @c_2("IsActive")
        val active: Boolean,
        val pageId: String?,
        val pageType: String?,
        val forceIdLevelDate: String?,
        val forceIdLevelType: String?,
        val livingAbroad: Boolean,
        val name: String)
