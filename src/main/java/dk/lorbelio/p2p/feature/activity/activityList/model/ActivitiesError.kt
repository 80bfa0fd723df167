/*
 * A sealed set of activity errors whose two variants each wrap a ServiceError, so a when over them
 * can be exhaustive.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ActivitiesError {
    data class UnknownServiceError(val error: ServiceError) : ActivitiesError()
    data class Timeout(val error: ServiceError) : ActivitiesError()
}
