package dk.lorbelio.p2p.feature.activity.activityList.repository

interface ActivityCountSource {
    /**
     * The count of activities that wait for the user (the badge on the activity tab).
     */
    suspend fun getActivityCount(): Int
}
