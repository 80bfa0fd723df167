package com.galbeto.pos.model

import java.math.BigDecimal
import java.util.Date

/**
 * What the web socket, the terminal, the actions and the timeout report to [PosModelImpl], which
 * reduces each one into a [PosModelState].
 */
sealed class PosModelResult {

    data class ShopInfo(
        val posId: String,
        val logo: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val alias: String,
        val loyaltyMemberships: List<LoyaltyMembership>
    ) : PosModelResult()

    data class LoyaltyMembership(
        val loyaltyCardId: String,
        val loyaltyToken: String
    )

    data class PaymentRequest(
        val posId: String,
        val paymentId: String,
        val paymentType: PaymentType,
        val amount: BigDecimal,
        val orderId: String,
        val currencyCode: String,
        val blacklistedCardIds: List<String>,
        val receiptText: String,
        val hmac: String,
        val bulkReference: String,
        val loginNeeded: Boolean,
        val requestId: String = "",
        val shopInfo: ShopInfo? = null,
        val paymentError: PaymentError? = null
    ) : PosModelResult()

    data class ReservationRequest(
        val amount: BigDecimal,
        val reservedAmount: BigDecimal,
        val isPartialReservation: Boolean,
        val bulkReference: String,
        val orderId: String
    ) : PosModelResult()

    data class PaymentReserved(val paymentId: String) : PosModelResult()

    object PaymentValid : PosModelResult()

    data class PaymentOk(
        val paymentId: String,
        val amount: BigDecimal,
        val logo: String,
        val storeName: String,
        val date: Date,
        val orderId: String,
        val maskedCardNumber: String,
        val cardType: String,
        val showTransactionDetails: Boolean,
        val isAccountToAccount: Boolean
    ) : PosModelResult()

    data class ReservationOk(
        val reservationId: String,
        val amount: BigDecimal,
        val date: Date,
        val orderId: String
    ) : PosModelResult()

    data class CheckOut(val reason: Reason) : PosModelResult() {
        enum class Reason {
            Unknown,
            CountryValidationFailed,
            UnknownPos,
            AnotherPaymentInProgress,
            OtherDeviceCheckedIn,
            CancelPaymentCompleted,
            PaymentCompleted,
            PaymentCancelledByPos,
            AcceptPaymentDeclined,
            SenderDailyLimitExceeded,
            SenderYearlyLimitExceeded,
            PaymentAmountLimitExceeded,
            PaymentAlreadyPaid,
            ReservationError,
            PaymentCancelledByIntegrator,
            CancelledByMobilePayDueToAgeRestrictions,
            PaymentRequiredBeforeCheckin
        }
    }

    data class PaymentError(val reason: Reason) : PosModelResult() {
        enum class Reason {
            Unknown,
            CardNotAllowed,
            AcceptPaymentFailedGeneralFailure,
            AcceptPaymentFailedCardExpired,
            AcceptPaymentFailedCardDeclined,
            CreditCardNotAllowed,
            DebitCardNotAllowed,
            CardBlockedOrInsufficientFunds,
            UserDailyLimitExceeded,
            UserYearlyLimitExceeded,
            CancelPaymentFailed,
            PaymentAlreadyAccepted,
            ReauthorizationRequired,
            LoginRequired,
            UserBirthDateNotFound,
            UnknownPaymentSourceError
        }
    }

    data class ReservationError(val reason: Reason) : PosModelResult() {
        enum class Reason {
            Unknown,
            CardNotAllowed,
            ReauthorizationRequired
        }
    }

    data class PinlessPaymentError(val message: String) : PosModelResult()

    object AccessTokenExpired : PosModelResult()

    data class AcceptPaymentSuccess(val cardId: String) : PosModelResult()

    object AcceptReservationSuccess : PosModelResult()

    object CheckInSuccess : PosModelResult()

    object CancelPaymentSuccess : PosModelResult()

    object CancelPaymentFailed : PosModelResult()

    object CancelReservationSuccess : PosModelResult()

    object CancelReservationFailed : PosModelResult()

    object WebSocketConnectionFailed : PosModelResult()

    object TerminalError : PosModelResult()

    object TerminalNotWorking : PosModelResult()

    object TerminalDisconnected : PosModelResult()

    data class SendMoneyPosSuccess(
        val paymentId: String,
        val amount: BigDecimal,
        val maskedCardNumber: String,
        val cardType: String,
        val profileId: String,
        val isAccountToAccount: Boolean
    ) : PosModelResult()

    data class SendMoneyPosFailed(val error: Error) : PosModelResult() {
        sealed class Error {
            object Unknown : Error()
            object DailyLimitExceeded : Error()
            object YearlyLimitExceeded : Error()
            object AmountLimitExceeded : Error()
            object InvalidCard : Error()
            data class InsufficientFunds(val message: String) : Error()
            object ReauthorizationRequired : Error()
            data class NoStoreAccountRegistered(val message: String) : Error()
        }
    }

    object Quit : PosModelResult()

    object CancelReauthorization : PosModelResult()

    object LoadingShopTimeout : PosModelResult()
}
