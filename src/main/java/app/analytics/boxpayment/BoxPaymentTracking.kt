/*
 * Turns box pay-in and pay-out steps into payment analytics events sent through the tracking
 * manager. Pay-in helpers first map a free-form payment source name onto a payment instrument,
 * then send one event for the step. Pay-out helpers take the funding source directly. Every helper
 * tags its event with the box pay-in or pay-out transaction type and converts the BigDecimal
 * amount to a Double before sending.
 */
package app.analytics.boxpayment

import app.action.FundingSource
import app.action.PaymentEvent
import app.action.PaymentFailureReason
import app.action.PaymentInstrument
import app.action.TransactionType
import app.mvi.TrackingManager
import java.math.BigDecimal

fun TrackingManager.trackBoxPayIn(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, isComment: Boolean) {
    // Matching is exact and case-sensitive: "Card" gives Card, "SendingAccount" gives
    // SendingAccount, and anything else, such as "card", falls back to Unknown instead of failing.
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentInstrument.Card
        "SendingAccount" -> PaymentInstrument.SendingAccount
        else -> PaymentInstrument.Unknown
    }
    track(PaymentEvent.ReceivePayment.ConfirmPayment(TransactionType.BoxPayIn,  boxAlias, paymentAmount.toDouble(), paymentSource, boxName, isComment))
}

/**
 * Uses the same source mapping as the confirm helper, but sends the exit event with the given
 * failure reason appended last.
 */
fun TrackingManager.trackBoxPayInWithExit(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, isComment: Boolean, exitReason: PaymentFailureReason) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentInstrument.Card
        "SendingAccount" -> PaymentInstrument.SendingAccount
        else -> PaymentInstrument.Unknown
    }
    track(PaymentEvent.ReceivePayment.ExitConfirmPayment(TransactionType.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName, isComment, exitReason))
}

/**
 * Sends the completed event. Unlike the other pay-in helpers, it also carries the payment id,
 * placed just before isComment.
 */
fun TrackingManager.trackBoxPayInWithPaymentId(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, paymentId: String, isComment: Boolean) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentInstrument.Card
        "SendingAccount" -> PaymentInstrument.SendingAccount
        else -> PaymentInstrument.Unknown
    }
    track(PaymentEvent.ReceivePayment.PaymentCompleted(TransactionType.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName, paymentId, isComment))
}

/**
 * Sends the amount-step event, the only pay-in event that carries no isComment value.
 */
fun TrackingManager.trackBoxPayInBasic(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentInstrument.Card
        "SendingAccount" -> PaymentInstrument.SendingAccount
        else -> PaymentInstrument.Unknown
    }
    track(PaymentEvent.ReceivePayment.ReceiveAmount(TransactionType.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName))
}

fun TrackingManager.trackBoxPayOut(payOutMethod: FundingSource, boxAlias: String, paymentAmount: BigDecimal, boxName: String) {
    track(PaymentEvent.PayOutPayment.ConfirmPayout(TransactionType.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName))
}

fun TrackingManager.trackBoxPayOutWithExit(payOutMethod: FundingSource, boxAlias: String, paymentAmount: BigDecimal, boxName: String, exitReason: PaymentFailureReason) {
    track(PaymentEvent.PayOutPayment.ExitPayout(TransactionType.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName, exitReason))
}

/**
 * Unlike the other pay-out helpers, this one carries the transaction id in place of the box name.
 */
fun TrackingManager.trackBoxPayOutTransaction(payOutMethod: FundingSource, boxAlias: String, paymentAmount: BigDecimal, transactionId: String) {
    track(PaymentEvent.PayOutPayment.PayoutCompleted(TransactionType.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), transactionId))
}

fun TrackingManager.trackBoxPayOutBasic(payOutMethod: FundingSource, boxAlias: String, paymentAmount: BigDecimal, boxName: String) {
    track(PaymentEvent.PayOutPayment.ReceiveAmount(TransactionType.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName))
}
