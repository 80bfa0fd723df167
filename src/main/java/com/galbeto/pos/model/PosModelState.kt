/*
 * Defines every state of a point-of-sale payment or reservation flow as one sealed hierarchy, so a
 * Kotlin `when` over PosModelState can be exhaustive. The states are immutable data classes, and a
 * state is changed by building a new instance, usually with `copy()`. Payment, reservation and
 * failure states nest their own sealed Status or Reason types, which likewise allow exhaustive
 * matching. The accepted states wrap the matching created state, and End optionally holds a
 * completed payment or reservation, so earlier details stay reachable without copying each field.
 */
package com.galbeto.pos.model

import com.galbeto.pos.service.model.SendMoneyPosRequest
import java.math.BigDecimal
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
sealed class PosModelState {

    /**
     * A singleton with no data, so every LoadingShop reference is the same instance.
     */
    object LoadingShop : PosModelState()

    /**
     * Unlike the later states, this one carries posId and alias but no amount or order.
     */
    data class CheckedIn(
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val alias: String,
        val posId: String,
        val loyaltyMemberships: List<LoyaltyMembership>
    ) : PosModelState()

    /**
     * Status defaults to New, so `copy(status = ...)` yields a new, unequal state that keeps all
     * payment fields.
     */
    data class PaymentCreated(
        val paymentId: String,
        val paymentType: PaymentType,
        val amount: BigDecimal,
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val loyaltyMemberships: List<LoyaltyMembership>,
        val blacklistedCardIds: List<String>,

        val status: Status = Status.New,

        val orderId: String,

        val sendMoneyPosRequest: SendMoneyPosRequest,
        val requestId: String,
        val currencyCode: String
    ) : PosModelState() {
        /**
         * All cases are singletons except InsufficientFunds, which must be matched with `is` to
         * read its message.
         */
        sealed class Status {
            object New : Status()
            object AcceptPaymentFailed : Status()
            object CardNotAllowed : Status()
            object CardDeclined : Status()
            object CardExpired : Status()
            object CreditCardNotAllowed : Status()
            object DebitCardNotAllowed : Status()
            object CardBlockedOrInsufficientFunds : Status()
            object UserDailyLimitExceeded : Status()
            object UserYearlyLimitExceeded : Status()
            data class InsufficientFunds(val message: String) : Status()
            object LoginNeeded : Status()
            object UserBirthDateNotFound : Status()
            object UnknownPaymentSourceError : Status()
        }
    }

    /**
     * The total amount, partialReservationAmount and isPartialReservation are stored
     * independently, and nothing here keeps them consistent.
     */
    data class ReservationCreated(
        val amount: BigDecimal,
        val partialReservationAmount: BigDecimal,
        val isPartialReservation: Boolean,
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val orderId: String,

        val status: Status = Status.New
    ) : PosModelState() {
        sealed class Status {
            object New : Status()
            object CardNotAllowed : Status()
        }
    }

    /**
     * Embeds the whole PaymentCreated, so its fields are reached through `payment` rather than
     * duplicated.
     */
    data class PaymentAccepted(
        val payment: PaymentCreated,
        val status: Status = Status.New
    ) : PosModelState() {
        sealed class Status {
            object New : Status()
            object ReauthorizationRequired : Status()
            object LoginRequired : Status()
        }
    }

    /**
     * Embeds the ReservationCreated it accepts, in the same way as PaymentAccepted.
     */
    data class ReservationAccepted(
        val reservation: ReservationCreated,
        val status: Status = Status.New
    ) : PosModelState() {
        sealed class Status {
            object New : Status()
            object ReauthorizationRequired : Status()
        }
    }

    /**
     * The card fields and both flags have defaults, so a completed payment can be built without
     * card details.
     */
    data class PaymentCompleted(
        val paymentId: String,
        val paymentType: PaymentType,
        val amount: BigDecimal,
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val date: Date,
        val orderId: String,

        val maskedCardNumber: String = "",
        val cardType: String = "",
        val showTransactionDetails: Boolean = false,

        val isAccountToAccount: Boolean = false,
        val loyaltyMemberships: List<LoyaltyMembership>
    ) : PosModelState()

    /**
     * Records the finished reservation with its own id and date, plus the partial flag from the
     * reservation.
     */
    data class ReservationCompleted(
        val reservationId: String,
        val amount: BigDecimal,
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val date: Date,
        val orderId: String,
        val isPartialReservation: Boolean
    ) : PosModelState()

    /**
     * Both results are nullable and default to null, so `End()` is valid, and nothing stops both
     * or neither from being set.
     */
    data class End(
        val paymentCompleted: PaymentCompleted? = null,
        val reservationCompleted: ReservationCompleted? = null,

        val isPaymentCanceled: Boolean = false
    ) : PosModelState()

    data class Failure(
        val reason: Reason
    ) : PosModelState() {
        /**
         * Only PinlessPaymentError and NoStoreAccountRegistered carry a message; the other reasons
         * are singletons compared by identity.
         */
        sealed class Reason {
            object Unknown : Reason()
            object CountryValidationFailed : Reason()
            object UnknownPos : Reason()
            object AnotherPaymentInProgress : Reason()
            object OtherDeviceCheckedIn : Reason()

            object CancelPaymentCompleted : Reason()
            object PaymentCompleted : Reason()
            object PaymentCancelledByPos : Reason()
            object AcceptPaymentDeclined : Reason()

            object SenderDailyLimitExceeded : Reason()
            object SenderYearlyLimitExceeded : Reason()
            object PaymentAmountLimitExceeded : Reason()

            object ReservationError : Reason()
            object PaymentCancelledByIntegrator : Reason()
            object CancelledByMobilePayDueToAgeRestrictions : Reason()
            object PaymentRequiredBeforeCheckin : Reason()
            object CancelPaymentFailed : Reason()
            object PaymentAlreadyAccepted : Reason()

            data class PinlessPaymentError(val message: String) : Reason()
            data class NoStoreAccountRegistered(val message: String) : Reason()
            object TerminalError : Reason()
            object TerminalNotWorking : Reason()
            object TerminalDisconnected : Reason()
            object WebSocketConnectionError : Reason()
            object LoadingShopTimeout : Reason()
        }
    }

    /**
     * Nested for scope but not a PosModelState subtype, so a `when` over states never needs a
     * branch for it.
     */
    data class LoyaltyMembership(
        val loyaltyCardId: String,
        val loyaltyToken: String
    )
}
