package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * The payment data of an older activity: its alias, and up to four aliases of a group request.
 */
data class LegacyActivityResponse(
    val payType: String?,
    val payAliasType: String?,
    val payUserType: String?,
    val profileId: String?,
    val payAliasName: String?,
    val payAlias: String?,
    val groupAlias1: String?,
    val groupAlias2: String?,
    val groupAlias3: String?,
    val groupAlias4: String?
)
