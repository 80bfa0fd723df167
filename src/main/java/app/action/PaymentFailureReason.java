/*
 * Payment failure reasons as plain constants: user exits, cancellations from several sides, sender
 * and amount limits, reservation and terminal faults, connection errors and timeouts. The
 * constants carry no codes or messages of their own, so any text or mapping for a reason lives
 * outside this enum.
 */
package app.action;

public enum PaymentFailureReason {
    UnknownFailure,
    Timeout,
    UserReject,
    ExitFlow,
    PaymentCancelled,
    CloseApp,
    CountryValidationFailed,
    UnknownPos,
    AnotherPaymentInProgress,
    OtherDeviceCheckedIn,
    CancelPaymentCompleted,
    PaymentCancelledByPos,
    AcceptPaymentDeclined,
    SenderDailyLimitExceeded,
    SenderYearlyLimitExceeded,
    PaymentAmountLimitExceeded,
    ReservationError,
    PaymentCancelledByIntegrator,
    CancelledByMobilePayDueToAgeRestrictions,
    PaymentRequiredBeforeCheckin,
    CancelPaymentFailed,
    PaymentAlreadyAccepted,
    PinlessPaymentError,
    NoStoreAccountRegistered,
    TerminalError,
    TerminalNotWorking,
    TerminalDisconnected,
    WebSocketConnectionError,
    LoadingShopTimeout
}
