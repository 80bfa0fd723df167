/*
 * Lists the outcomes of a loyalty operation as a sealed hierarchy, so a when over it can be
 * exhaustive. Idle carries no payload, Generic wraps a Throwable, and every other case wraps a
 * ServiceError.
 */
package dk.lorbelio.p2p.feature.loyalty

import dk.lorbelio.p2p.service.model.ServiceError

sealed class LoyaltyResult {
    object Idle : LoyaltyResult()
    /**
     * This error is private, as in the two registration cases below, so callers can match on the
     * type but not read the error, although it still takes part in the generated equals and
     * toString.
     */
    data class AccessTokenExpired(private val error: ServiceError) : LoyaltyResult()
    data class UnknownServiceError(val error: ServiceError) : LoyaltyResult()
    data class InternalServiceError(val error: ServiceError) : LoyaltyResult()
    data class CardNumberMustBeUnique(val error: ServiceError) : LoyaltyResult()
    data class CardNotFound(val error: ServiceError) : LoyaltyResult()
    data class CardNumberInvalid(val error: ServiceError) : LoyaltyResult()
    data class ExternalServiceError(val error: ServiceError) : LoyaltyResult()
    data class KeskoRegistrationValidationFailed(private val error: ServiceError) : LoyaltyResult()
    data class KeskoRegistrationApiUnavailable(private val error: ServiceError) : LoyaltyResult()
    data class DatabaseError(val error: ServiceError) : LoyaltyResult()
    data class RequestBodyInvalid(val error: ServiceError) : LoyaltyResult()
    /**
     * This is the only case that wraps a Throwable rather than a ServiceError.
     */
    data class Generic(val throwable: Throwable) : LoyaltyResult()
}
