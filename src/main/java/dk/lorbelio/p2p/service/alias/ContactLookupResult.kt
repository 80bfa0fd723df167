/*
 * Models the outcome of resolving an alias: a Success carrying the contact, or a Failure that
 * separates type problems, service errors, thrown errors and the case where no contact can be
 * made.
 */
package dk.lorbelio.p2p.service.alias

import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.service.model.ServiceError

sealed class ContactLookupResult {

    data class Success(val contact: Contact) : ContactLookupResult()

    sealed class Failure : ContactLookupResult() {

        object AliasTypeMismatch : Failure()
        object AliasTypeNull : Failure()
        /**
         * Both subclasses carry the service error that the lookup returned.
         */
        sealed class ServiceErrorFailure : Failure() {
            abstract val serviceError: ServiceError

            data class NotFound(override val serviceError: ServiceError) : ServiceErrorFailure()
            data class Unknown(override val serviceError: ServiceError) : ServiceErrorFailure()
        }

        data class ThrowableFailure(val throwable: Throwable) : Failure()
        object NoContact : Failure()
    }
}
