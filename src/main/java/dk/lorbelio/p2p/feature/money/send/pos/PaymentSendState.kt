package dk.lorbelio.p2p.feature.money.send.pos

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import java.math.BigDecimal
import java.util.Date

/**
 * Sealed, so every `when` over these states must handle each subclass, and a new state is a
 * compile error until each match covers it.
 */
sealed class PaymentSendState(private val cause: Throwable? = null) {
    /**
     * Idle is a single shared instance, so every Idle compares equal to every other.
     */
    object Idle : PaymentSendState()

    /**
     * Check in state signifies that we have checked in.
     */
    data class CheckedIn(
            val logo: String,
            val name: String,
            val address: String,
            val posName: String,
            val alias: String,
            val loyaltyMemberships: List<LoyaltyMembership>
    ) : PaymentSendState()

    /**
     * Representation of loyalty related fields used by the check in and payment states
     *
     * @property loyaltyProgramId Id of the loyalty program
     * @property loyaltyToken Token related to the loyalty program
     */
    data class LoyaltyMembership(
            val loyaltyProgramId: String,
            val loyaltyToken: String
    )

    enum class PaymentType {
        Mainframe,
        IntrepidTwoStep,
        IntrepidTitanium
    }

    /**
     * The payment created state signifies that a payment has been created.
     *
     * @property selectedPaymentSource User selected payment source
     * @property blacklistedCardIds Blacklisted card ids for the payment
     * @property status The status of the payment
     */
    data class PaymentCreated(
            val paymentId: String,
            val paymentType: PaymentType,
            val amount: BigDecimal,
            val logo: String,
            val name: String,
            val address: String,
            val posName: String,
            val loyaltyMemberships: List<LoyaltyMembership>,
            val selectedPaymentSource: PaymentSource?,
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
            object Processing : PaymentStatus()
            object Captured : PaymentStatus()
            object Settling : PaymentStatus()
            object Settled : PaymentStatus()
            object Authorized : PaymentStatus()
            object Voided : PaymentStatus()
            object Reversed : PaymentStatus()
            data class InsufficientFunds(val message: String) : PaymentStatus()
            object Rejected : PaymentStatus()
            object Pending : PaymentStatus()
            object Failed : PaymentStatus()
            object Expired : PaymentStatus()
            object Refunded : PaymentStatus()
            object Disputed : PaymentStatus()

        }
    }

    /**
     * Terminal success state signifying that we have successfully completed a payment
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
        val maskedCardNumber: String,
        val cardType: String,
        val isAccountToAccount: Boolean,
        val loyaltyMemberships: List<LoyaltyMembership>
    ) : PaymentSendState()

    /**
     * With no argument, the status defaults to Unconfirmed. Any two ReservationAccepted built this
     * way are equal, so code that drops repeated equal values treats them as one.
     */
    data class ReservationAccepted(val status: ReservationAcceptedStatus = ReservationAcceptedStatus.Unconfirmed) :
        PaymentSendState() {

        /**
         * Confirmed and Unconfirmed are distinct from
         * ReservationCreated.ReservationStatus.Confirmed despite the shared name. Import or
         * qualify the nested type you mean.
         */
        sealed class ReservationAcceptedStatus {
            object Unconfirmed : ReservationAcceptedStatus()
            object Confirmed : ReservationAcceptedStatus()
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
        val selectedPaymentSource: PaymentSource?,
        val logo: String,
        val name: String,
        val address: String,
        val posName: String,
        val orderId: String,
        val status: ReservationStatus
    ) : PaymentSendState() {

        sealed class ReservationStatus {
            object Confirmed : ReservationStatus()
            object Held : ReservationStatus()
        }
    }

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
            object Awaiting : PaymentAcceptedStatus()
            object Approved : PaymentAcceptedStatus()
            object Queued : PaymentAcceptedStatus()
        }
    }

    /**
     * Data class for end state of payment send feature.
     * There are end states:
     * - Payment request was paid -> paymentCompleted filled
     * - Reservation requested to be created -> reservationCompleted filled
     * - Payment request was canceled -> isPaymentCanceled set to true
     */
    data class End(
        val paymentCompleted: PaymentCompleted?,
        val reservationCompleted: ReservationCompleted?,
        val isPaymentCanceled: Boolean
    ) : PaymentSendState()

    data class Failure(val reason: FailureReason) : PaymentSendState() {
        /**
         * NoStoreAccountRegistered and PinlessPaymentError are data classes, so their equality
         * depends on the message. All other reasons are singletons compared by identity.
         */
        sealed class FailureReason {
            object UnknownError : FailureReason()
            object LimitExceeded : FailureReason()
            object Cancelled : FailureReason()
            object DuplicateTransaction : FailureReason()
            object UnsupportedCard : FailureReason()
            object ExpiredCard : FailureReason()
            object ReversalRequired : FailureReason()
            data class NoStoreAccountRegistered(val message: String) : FailureReason()
            object Timeout : FailureReason()
            object InvalidAmount : FailureReason()
            object ChipFailure : FailureReason()
            object SignatureRequired : FailureReason()
            object NetworkError : FailureReason()
            object Declined : FailureReason()
            object RetryLater : FailureReason()
            data class PinlessPaymentError(val message: String) : FailureReason()
            object PinRequired : FailureReason()
            object RejectedByIssuer : FailureReason()
            object FraudSuspected : FailureReason()
            object ReceiptPrinterError : FailureReason()
            object MerchantDeclined : FailureReason()
            object ServiceUnavailable : FailureReason()
            object InvalidCard : FailureReason()
            object CardBlocked : FailureReason()
            object ConnectionLost : FailureReason()
        }
    }

}
