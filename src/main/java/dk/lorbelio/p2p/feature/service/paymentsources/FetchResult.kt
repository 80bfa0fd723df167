/*
 * Models the outcomes of fetching payment sources as a sealed hierarchy. The ErrorState branch
 * gives each failure kind its own subtype, and each one carries the ServiceError it came from, so
 * callers can branch on the type with when.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceError

sealed class FetchResult {
    sealed class ErrorState : FetchResult() {
        abstract val serviceError: ServiceError

        data class InvalidInThisCountry(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class DoesNotExistForThisUser(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class MaxNumberReached(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class Expired(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class MaxNumberForCardHolderReached(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class TemporaryLocked(
            override val serviceError: ServiceError
        ) : ErrorState()

        data class UnknownServiceError(
            override val serviceError: ServiceError
        ) : ErrorState()

        /**
         * Not a data class, so equals compares identity rather than field values. cardId is a var
         * and can be assigned after construction.
         */
        class CardErrorState(
            override val serviceError: ServiceError,
            var cardId: String = ""
        ) : ErrorState()

        /**
         * Open so the sign-up errors below can extend it; an is ServiceErrorState check also
         * matches those three subtypes.
         */
        open class ServiceErrorState(
            override val serviceError: ServiceError
        ) : ErrorState()

        /**
         * Overrides serviceError and also passes it to the parent constructor, so both properties
         * hold the same value.
         */
        data class BlockedDuringSignUp(
            override val serviceError: ServiceError
        ) : ServiceErrorState(serviceError)

        data class MaxSignUpsForUserReached(
            override val serviceError: ServiceError
        ) : ServiceErrorState(serviceError)

        data class MaxSignUpsPerWeekForUserReached(
            override val serviceError: ServiceError
        ) : ServiceErrorState(serviceError)
    }
}
