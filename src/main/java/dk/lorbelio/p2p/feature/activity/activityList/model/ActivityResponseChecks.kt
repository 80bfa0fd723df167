package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * A request sent to several people at once: the activity list draws it with the group's avatar.
 */
fun isIntrepidGroupRequest(response: ActivityResponse): Boolean = response.type == PaymentType.Group

/**
 * True when the activity's first profile lacks an image url or a type (or there is none): its avatar
 * is then drawn from the legacy payment data instead.
 */
fun isProfileImageUrlAndTypeIsNull(response: ActivityResponse): Boolean {
    val profile = response.profiles?.firstOrNull()
    return profile?.imageUrl == null || profile.type == null
}
