/*
 * Wraps ServiceError so user-details failures carry their own distinct type.
 */
package dk.lorbelio.p2p.service.user.model

import dk.lorbelio.p2p.service.model.ServiceError

data class UserDetailsError(val serviceError: ServiceError)
