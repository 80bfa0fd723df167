package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * The other party of an activity, as shown in its avatar.
 */
data class ProfileResponse(val imageUrl: String?, val type: ProfileResponseType?, val fullName: String?)
