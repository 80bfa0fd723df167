/*
 * Sealed error type for activity exports; its case carries the underlying ServiceError unchanged.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ActivityListExportServiceError {
    data class UnknownServiceError(val error: ServiceError): ActivityListExportServiceError()
}
