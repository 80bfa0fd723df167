/*
 * Holds a new-activity count and unopened gifts as strings.
 */
package dk.lorbelio.p2p.feature.gifts.model

import androidx.annotation.Keep

@Keep
data class NewActivitiesResponse(
    val newActivities: Int,
    val unopenedGifts: List<String>
)
