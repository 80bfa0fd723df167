/*
 * Result of an email change: one success value, or an error subtype that always carries the
 * service error behind it.
 */
package dk.lorbelio.p2p.feature.settings.email.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ChangeEmail {
    /** Email successfully changed. */
    object Success : ChangeEmail()

    sealed class Error : ChangeEmail() {
        abstract val serviceError: ServiceError

        data class InvalidEmail(override val serviceError: ServiceError) : Error()
        data class Unknown(override val serviceError: ServiceError) : Error()
    }
}
