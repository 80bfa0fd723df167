/*
 * Error type for pending-activity count requests; its only case wraps the underlying ServiceError.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PendingActivitiesErrorBase {
    data class GenericError(val serviceError: ServiceError) : PendingActivitiesErrorBase()
}
