package app.action

import app.mvi.Event

/**
 * Payload-free cases are single objects; the data cases compare by all their fields, so two
 * actions with equal payloads are equal events.
 */
sealed class PaymentAction3 : Event {
    object Dismiss : PaymentAction3()
    object Cancel : PaymentAction3()
    data class CompletePayment(val paymentSourceType: PaymentInstrument, val backendType: BackendSystem) : PaymentAction3()
    data class ConfirmPayment(val paymentSourceType: PaymentInstrument) : PaymentAction3()
    data class ConfirmRequest(val paymentType: TransactionType, val amountType: AmountType, val requestSplitType: PaymentGroupType, val containsUnknownUsers: Boolean) : PaymentAction3()
    data class ReceiveAmount(val paymentType: TransactionType) : PaymentAction3()
    data class CompleteRequest(val paymentType: TransactionType, val backendType: BackendSystem, val hasComment: Boolean, val hasPicture: Boolean) : PaymentAction3()
    object Reset : PaymentAction3()
}
