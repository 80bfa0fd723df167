package dk.lorbelio.p2p.feature.activity.activityList.model

import java.util.Date

/**
 * One activity of the list as the backend sends it. Profiles, paymentInfo and legacyData may be absent;
 * legacyData is set only on older (mainframe) activities, whose avatars are drawn from it.
 */
data class ActivityResponse(
    val id: String,
    val type: PaymentType?,
    val product: ProductType?,
    val state: ActivityState?,
    val title: String,
    val heading: String,
    val body: String,
    val date: Date,
    val paymentInfo: PaymentInfoResponse?,
    val profiles: List<ProfileResponse>?,
    val legacyData: LegacyActivityResponse?,
    val actions: List<ActionResponse>?
)
