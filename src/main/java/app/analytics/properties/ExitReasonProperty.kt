/*
 * Turns a payment failure reason into a readable label for a property named "Exit Reason". Only
 * the enum is stored, and the string is worked out again on each read of value. The when is an
 * expression with no else branch, so it must cover every PaymentFailureReason constant: a new
 * constant stops compilation until it gets a label here.
 */
package app.analytics.properties

import app.action.PaymentFailureReason
import app.core.base.Property

/**
 * The enum is kept private, so callers see only the label string through value.
 */
class ExitReasonProperty(private val exitReason: PaymentFailureReason) : Property<String>("Exit Reason") {
    /**
     * Most labels are the constant name split into words, e.g. CountryValidationFailed gives
     * "Country Validation Failed". Some depart from that pattern in spelling or wording, so the
     * reported string must be read from this table and not derived from the constant name.
     */
    override val value: String get() {
        return when (exitReason) {
            PaymentFailureReason.Timeout -> "Timeout"
            PaymentFailureReason.UserReject -> "User Reject"
            PaymentFailureReason.ExitFlow -> "Exit Flow"
            PaymentFailureReason.CountryValidationFailed -> "Country Validation Failed"
            PaymentFailureReason.UnknownPos -> "Unknown Pos"
            PaymentFailureReason.AnotherPaymentInProgress -> "Another Payment In Progress"
            PaymentFailureReason.OtherDeviceCheckedIn -> "Other Device Checked In"
            PaymentFailureReason.CancelPaymentCompleted -> "Cancel Payment Completed"
            PaymentFailureReason.PaymentCancelledByPos -> "Payment Cancelled By Pos"
            PaymentFailureReason.AcceptPaymentDeclined -> "Accept Payment Declined"
            PaymentFailureReason.SenderDailyLimitExceeded -> "Sender Daily Limit Exceeded"
            PaymentFailureReason.SenderYearlyLimitExceeded -> "Sender Yearly Limit Exceeded"
            PaymentFailureReason.PaymentAmountLimitExceeded -> "Payment Amount Limit Exceeded"
            PaymentFailureReason.ReservationError -> "Reservation Error"
            PaymentFailureReason.CancelPaymentFailed -> "Cancel Payment Failed"
            PaymentFailureReason.PaymentAlreadyAccepted -> "Payment Already Accepted"
            PaymentFailureReason.PinlessPaymentError -> "Pinless Payment Error"
            PaymentFailureReason.TerminalError -> "Terminal Error"
            PaymentFailureReason.TerminalDisconnected -> "Terminal Disconnected"
            PaymentFailureReason.WebSocketConnectionError -> "WebSocket Connection Error"
            PaymentFailureReason.PaymentCancelled -> "Payment Canceled"
            PaymentFailureReason.UnknownFailure -> "Unknown Failure"
            PaymentFailureReason.NoStoreAccountRegistered -> "No Store Account Registered"
            PaymentFailureReason.TerminalNotWorking -> "Terminal Not Working"
            PaymentFailureReason.PaymentCancelledByIntegrator -> "Payment Cancelled By Integrator"
            PaymentFailureReason.CancelledByMobilePayDueToAgeRestrictions -> "Cancelled By Walletco Due To Age Restrictions"
            PaymentFailureReason.CloseApp -> "Close App"
            PaymentFailureReason.LoadingShopTimeout -> "Loading Shop Timeout"
            PaymentFailureReason.PaymentRequiredBeforeCheckin -> "Payment Required Before Checkin"
        }
    }
}
