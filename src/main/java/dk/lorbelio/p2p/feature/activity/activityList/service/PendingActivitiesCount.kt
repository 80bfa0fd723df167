/*
 * Count of pending activities, kept by @Keep from code shrinking and renaming.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import androidx.annotation.Keep

@Keep
data class PendingActivitiesCount(
    val count: Int
)
