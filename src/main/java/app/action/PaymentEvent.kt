/*
 * Models payment steps as Event values in two separate flows: receiving money and paying out. Each
 * flow has four events: amount entry, confirmation, exit with a PaymentFailureReason, and
 * completion. The events carry the box alias, the amount and the payment type.
 */
package app.action

import app.mvi.Event

/**
 * Sealed, so a when over PaymentEvent can be exhaustive across every nested ReceivePayment and
 * PayOutPayment case.
 */
sealed class PaymentEvent : Event {

    /**
     * Receive events describe the source with a PaymentInstrument. From ConfirmPayment onward they
     * also carry withComment.
     */
    sealed class ReceivePayment : PaymentEvent() {
        data class ReceiveAmount(
            val paymentType: TransactionType,
            val boxAlias: String,
            val paymentAmount: Double,
            val paymentSourceType: PaymentInstrument,
            val boxName: String
        ) : ReceivePayment()

        data class ConfirmPayment(
            val paymentType: TransactionType,
            val boxAlias: String,
            val paymentAmount: Double,
            val paymentSourceType: PaymentInstrument,
            val boxName: String,
            val withComment: Boolean
        ) : ReceivePayment()

        /**
         * Same fields as ConfirmPayment plus exitReason, so an exit keeps the full confirmation
         * context.
         */
        data class ExitConfirmPayment(
            val paymentType: TransactionType,
            val boxAlias: String,
            val paymentAmount: Double,
            val paymentSourceType: PaymentInstrument,
            val boxName: String,
            val withComment: Boolean,
            val exitReason: PaymentFailureReason
        ) : ReceivePayment()

        /**
         * Adds paymentId to the confirmation fields and keeps boxName.
         */
        data class PaymentCompleted(
            val paymentType: TransactionType,
            val boxAlias: String,
            val paymentAmount: Double,
            val paymentSourceType: PaymentInstrument,
            val boxName: String,
            val paymentId: String,
            val withComment: Boolean
        ) : ReceivePayment()
    }

    /**
     * Payout events describe the method with a FundingSource and have no withComment flag.
     */
    sealed class PayOutPayment : PaymentEvent() {
        data class ReceiveAmount(
            val paymentType: TransactionType,
            val payOutMethod: FundingSource,
            val boxAlias: String,
            val paymentAmount: Double,
            val boxName: String
        ) : PayOutPayment()

        data class ConfirmPayout(
            val paymentType: TransactionType,
            val payOutMethod: FundingSource,
            val boxAlias: String,
            val paymentAmount: Double,
            val boxName: String
        ) : PayOutPayment()

        data class ExitPayout(
            val paymentType: TransactionType,
            val payOutMethod: FundingSource,
            val boxAlias: String,
            val paymentAmount: Double,
            val boxName: String,
            val exitReason: PaymentFailureReason
        ) : PayOutPayment()

        /**
         * Unlike the other payout events, this one has no boxName. It carries transactionId
         * instead.
         */
        data class PayoutCompleted(
            val paymentType: TransactionType,
            val payOutMethod: FundingSource,
            val boxAlias: String,
            val paymentAmount: Double,
            val transactionId: String
        ) : PayOutPayment()
    }
}
