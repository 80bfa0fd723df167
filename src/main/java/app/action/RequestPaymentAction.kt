package app.action

import app.mvi.Event

/**
 * Payload-free cases are single objects; the data cases compare by all their fields, so two
 * actions with equal payloads are equal events.
 */
sealed class RequestPaymentAction : Event {
    object Dismiss : RequestPaymentAction()
    object Cancel : RequestPaymentAction()
    data class CompletePayment(val paymentSourceType: PaymentInstrument, val backendType: BackendSystem) : RequestPaymentAction()
    data class ConfirmPayment(val paymentSourceType: PaymentInstrument) : RequestPaymentAction()
    data class ConfirmRequest(val paymentType: TransactionType, val amountType: AmountType, val requestSplitType: PaymentGroupType, val containsUnknownUsers: Boolean) : RequestPaymentAction()
    data class ReceiveAmount(val paymentType: TransactionType) : RequestPaymentAction()
    data class CompleteRequest(val paymentType: TransactionType, val backendType: BackendSystem, val hasComment: Boolean, val hasPicture: Boolean) : RequestPaymentAction()
    object Reset : RequestPaymentAction()
}
