package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.service.model.ServiceResult

interface PendingActivitiesCountService {
    /**
     * Suspend call that yields either a PendingActivitiesCount or a PendingActivitiesErrorBase.
     */
    suspend fun getPendingActivitiesCount(): ServiceResult<PendingActivitiesCount, PendingActivitiesErrorBase>
}
