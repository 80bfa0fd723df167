/*
 * Models a state that is either Idle or one of several Failure variants, each holding the
 * ServiceError it was built from; both levels are sealed, so a when can cover every case without
 * else.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GiftConfirmState {
    object Idle : GiftConfirmState()

    /**
     * Code can read serviceError from any Failure without checking which variant it is.
     */
    sealed class Failure : GiftConfirmState() {
        abstract val serviceError: ServiceError

        /**
         * Data classes compare by serviceError, so two failures of one variant with equal errors
         * are equal, while different variants are never equal.
         */
        data class HighRiskAction(override val serviceError: ServiceError) : Failure()
        data class GenericError(override val serviceError: ServiceError) : Failure()
        data class ReceiverDoesNotHaveAccount(override val serviceError: ServiceError) : Failure()
        data class ReceiverAccountIsBlocked(override val serviceError: ServiceError) : Failure()
        data class SenderYearlyLimitsExceeded(override val serviceError: ServiceError) : Failure()
        data class SenderDailyLimitsExceeded(override val serviceError: ServiceError) : Failure()
        data class ReceiverYearlyLimitsExceeded(override val serviceError: ServiceError) : Failure()
        data class ReservationUnsuccessful(override val serviceError: ServiceError) : Failure()
        data class SenderAccountIsBlockOrInsufficientFunds(override val serviceError: ServiceError) : Failure()
        data class CardNotFound(override val serviceError: ServiceError) : Failure()
        data class CardIsExpired(override val serviceError: ServiceError) : Failure()
        data class CardIsBlocked(override val serviceError: ServiceError) : Failure()
        data class EAccountBalanceLimitExceeded(override val serviceError: ServiceError) : Failure()
        data class FraudSuspected(override val serviceError: ServiceError) : Failure()
    }
}
