/*
 * Sealed error type for activity search, wrapping the raw ServiceError in Unknown.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ActivityListSearchServiceError {
    data class Unknown(val error: ServiceError): ActivityListSearchServiceError()
}
