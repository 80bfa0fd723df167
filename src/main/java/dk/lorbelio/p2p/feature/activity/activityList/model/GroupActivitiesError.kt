package dk.lorbelio.p2p.feature.activity.activityList.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Sealed, so a when over it must handle every case; the one case keeps its ServiceError.
 */
sealed class GroupActivitiesError {
    data class UnknownServiceError(val error: ServiceError) : GroupActivitiesError()
}
