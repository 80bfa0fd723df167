package dk.lorbelio.p2p.feature.money.send.pos

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import java.math.BigDecimal
import java.util.Date

/**
 * Sealed, so every `when` over these states must handle each subclass, and a new state is a
 * compile error until each match covers it. PosConfirmViewModel2 builds one of these from each
 * PosModelState; the confirm screen renders them.
 */
sealed class PaymentSendState {
    /**
     * Idle is a single shared instance, so every Idle compares equal to every other.
     */
    object Idle : PaymentSendState()

    /**
     * Check in state signifies that we have checked in.
     */
    data class CheckedIn(
        val merchantLogo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val alias: String,
        val loyaltyMemberships: List<LoyaltyMembership2>
    ) : PaymentSendState()

    /**
     * Representation of loyalty related fields used by the check in and payment states
     *
     * @property loyaltyCardId Id of the loyalty card
     * @property loyaltyToken Token related to the loyalty program
     */
    data class LoyaltyMembership2(
        val loyaltyCardId: String,
        val loyaltyToken: String
    )

    enum class PaymentType2 {
        Mainframe,
        IntrepidTwoStep,
        IntrepidTitanium
    }

    /**
     * The payment created state signifies that a payment has been created.
     *
     * @property paymentSource User selected payment source
     * @property blacklistedCardIds Blacklisted card ids for the payment
     * @property status The status of the payment
     */
    data class PaymentCreated(
        val paymentId: String,
        val paymentType: PaymentType2,
        val amount: BigDecimal,
        val merchantLogo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val loyaltyMemberships: List<LoyaltyMembership2>,
        val paymentSource: PaymentSource?,
        val blacklistedCardIds: List<String>,
        val orderId: String,
        val status: PaymentStatus,
        val requestId: String,
        val currencyCode: String
    ) : PaymentSendState() {
        /**
         * Every status except InsufficientFunds is a singleton object, so a match uses plain
         * equality for those and `is` for InsufficientFunds, which carries its own message.
         */
        sealed class PaymentStatus {
            object New : PaymentStatus()
            object AcceptPaymentFailed : PaymentStatus()
            object CardNotAllowed : PaymentStatus()
            object CardDeclined : PaymentStatus()
            object CardExpired : PaymentStatus()
            object CreditCardNotAllowed : PaymentStatus()
            object DebitCardNotAllowed : PaymentStatus()
            object CardBlockedOrInsufficientFunds : PaymentStatus()
            object UserDailyLimitExceeded : PaymentStatus()
            object UserYearlyLimitExceeded : PaymentStatus()
            data class InsufficientFunds(val message: String) : PaymentStatus()
            object LoginNeeded : PaymentStatus()
            object UserBirthDateNotFound : PaymentStatus()
            object UnknownPaymentSourceError : PaymentStatus()
        }
    }

    /**
     * Terminal success state signifying that we have successfully completed a payment
     */
    data class PaymentCompleted(
        val paymentId: String,
        val paymentType: PaymentType2,
        val amount: BigDecimal,
        val merchantLogo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val date: Date,
        val orderId: String,
        val cardNumber: String,
        val cardType: String,
        val isAccountToAccount: Boolean,
        val loyaltyMemberships: List<LoyaltyMembership2>
    ) : PaymentSendState()

    /**
     * ReservationAcceptedStatus.New is distinct from ReservationCreated.ReservationStatus.New
     * despite the shared name. Import or qualify the nested type you mean.
     */
    data class ReservationAccepted(val status: ReservationAcceptedStatus) : PaymentSendState() {
        sealed class ReservationAcceptedStatus {
            object New : ReservationAcceptedStatus()
            object ReauthorizationRequired : ReservationAcceptedStatus()
        }
    }

    /**
     * Amounts are BigDecimal, whose equals compares scale as well as value: 10.0 and 10.00 differ,
     * so two otherwise identical states compare unequal. The constructor does not tie
     * isPartialReservation to partialReservationAmount, so both must be set together.
     */
    data class ReservationCreated(
        val amount: BigDecimal,
        val partialReservationAmount: BigDecimal,
        val isPartialReservation: Boolean,
        val paymentSource: PaymentSource?,
        val merchantLogo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val orderId: String,
        val status: ReservationStatus
    ) : PaymentSendState() {
        sealed class ReservationStatus {
            object New : ReservationStatus()
            object CardNotAllowed : ReservationStatus()
        }
    }

    data class ReservationCompleted(
        val reservationId: String,
        val amount: BigDecimal,
        val merchantLogo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val date: Date,
        val orderId: String,
        val isPartialReservation: Boolean
    ) : PaymentSendState()

    /**
     * Unlike PaymentCreated, this state carries only a cardId rather than a PaymentSource, and has
     * no merchant display fields.
     */
    data class PaymentAccepted(
        val paymentId: String,
        val cardId: String,
        val orderId: String,
        val status: PaymentAcceptedStatus,
        val amount: BigDecimal,
        val requestId: String,
        val currencyCode: String
    ) : PaymentSendState() {
        sealed class PaymentAcceptedStatus {
            object New : PaymentAcceptedStatus()
            object ReauthorizationRequired : PaymentAcceptedStatus()
            object LoginRequired : PaymentAcceptedStatus()
        }
    }

    /**
     * Data class for end state of payment send feature.
     * There are end states:
     * - Payment request was paid -> paymentCompleted filled
     * - Reservation requested to be created -> reservationCompleted filled
     * - Payment request was canceled -> isPaymentCanceled set to true
     */
    data class PaymentEnd(
        val paymentCompleted: PaymentCompleted?,
        val reservationCompleted: ReservationCompleted?,
        val isPaymentCanceled: Boolean
    ) : PaymentSendState()

    data class PaymentFailure(val reason: FailureReason) : PaymentSendState() {
        /**
         * NoStoreAccountRegistered and PinlessPaymentError are data classes, so their equality
         * depends on the message. All other reasons are singletons compared by identity.
         */
        sealed class FailureReason {
            object UnknownError : FailureReason()
            object CountryValidationFailed : FailureReason()
            object UnknownPos : FailureReason()
            object AnotherPaymentInProgress : FailureReason()
            object OtherDeviceCheckedIn : FailureReason()
            object CancelPaymentCompleted : FailureReason()
            object PaymentCompleted : FailureReason()
            object PaymentCancelledByPos : FailureReason()
            object AcceptPaymentDeclined : FailureReason()
            object SenderDailyLimitExceeded : FailureReason()
            object SenderYearlyLimitExceeded : FailureReason()
            object PaymentAmountLimitExceeded : FailureReason()
            object CancelPaymentFailed : FailureReason()
            object PaymentAlreadyAccepted : FailureReason()
            object ReservationError : FailureReason()
            object TerminalError : FailureReason()
            object TerminalNotWorking : FailureReason()
            object TerminalDisconnected : FailureReason()
            object WebSocketConnectionError : FailureReason()
            data class PinlessPaymentError(val message: String) : FailureReason()
            data class NoStoreAccountRegistered(val message: String) : FailureReason()
            object PaymentCancelledByIntegrator : FailureReason()
            object CancelledByMobilePayDueToAgeRestrictions : FailureReason()
            object LoadingShopTimeout : FailureReason()
            object PaymentRequiredBeforeCheckin : FailureReason()
        }
    }
}
