/*
 * Error type for push subscription calls, wrapping the raw service error.
 */
package dk.lorbelio.p2p.push.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PushRegistrationError {
    data class UnknownServiceError(val error: ServiceError) : PushRegistrationError()
}
