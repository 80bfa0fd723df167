package app.analytics.boxpayment

import app.action.ExitReason
import app.action.PayOutMethod
import app.action.PaymentEvent
import app.action.PaymentSourceType
import app.action.PaymentType2
import app.mvi.TrackingManager
import java.math.BigDecimal

fun TrackingManager.trackBoxPayIn(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, isComment: Boolean) {
    // Only the exact, case-sensitive strings "Card" and "SendingAccount" map to a known source.
    // Anything else, including an empty string, is tracked as Unknown. The same mapping is
    // repeated in the three pay-in functions below, so keep them in step.
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentSourceType.Card
        "SendingAccount" -> PaymentSourceType.SendingAccount
        else -> PaymentSourceType.Unknown
    }
    track(PaymentEvent.ReceivePayment.ConfirmPayment(PaymentType2.BoxPayIn,  boxAlias, paymentAmount.toDouble(), paymentSource, boxName, isComment))
}

fun TrackingManager.trackBoxPayInWithExit(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, isComment: Boolean, exitReason: ExitReason) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentSourceType.Card
        "SendingAccount" -> PaymentSourceType.SendingAccount
        else -> PaymentSourceType.Unknown
    }
    track(PaymentEvent.ReceivePayment.ExitConfirmPayment(PaymentType2.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName, isComment, exitReason))
}

/**
 * Unlike the other pay-in events, this one also carries paymentId.
 */
fun TrackingManager.trackBoxPayInWithPaymentId(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String, paymentId: String, isComment: Boolean) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentSourceType.Card
        "SendingAccount" -> PaymentSourceType.SendingAccount
        else -> PaymentSourceType.Unknown
    }
    track(PaymentEvent.ReceivePayment.PaymentCompleted(PaymentType2.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName, paymentId, isComment))
}

/**
 * This variant sends no comment flag and no payment id.
 */
fun TrackingManager.trackBoxPayInBasic(boxAlias: String, paymentAmount: BigDecimal, paymentSourceType: String, boxName: String) {
    val paymentSource = when(paymentSourceType) {
        "Card" -> PaymentSourceType.Card
        "SendingAccount" -> PaymentSourceType.SendingAccount
        else -> PaymentSourceType.Unknown
    }
    track(PaymentEvent.ReceivePayment.ReceiveAmount(PaymentType2.BoxPayIn, boxAlias, paymentAmount.toDouble(), paymentSource, boxName))
}

/**
 * Pay-outs carry no payment source; the pay-out method arrives already typed.
 */
fun TrackingManager.trackBoxPayOut(payOutMethod: PayOutMethod, boxAlias: String, paymentAmount: BigDecimal, boxName: String) {
    track(PaymentEvent.PayOutPayment.ConfirmPayout(PaymentType2.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName))
}

fun TrackingManager.trackBoxPayOutWithExit(payOutMethod: PayOutMethod, boxAlias: String, paymentAmount: BigDecimal, boxName: String, exitReason: ExitReason) {
    track(PaymentEvent.PayOutPayment.ExitPayout(PaymentType2.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName, exitReason))
}

/**
 * This event sends transactionId and omits boxName.
 */
fun TrackingManager.trackBoxPayOutTransaction(payOutMethod: PayOutMethod, boxAlias: String, paymentAmount: BigDecimal, transactionId: String) {
    track(PaymentEvent.PayOutPayment.PayoutCompleted(PaymentType2.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), transactionId))
}

fun TrackingManager.trackBoxPayOutBasic(payOutMethod: PayOutMethod, boxAlias: String, paymentAmount: BigDecimal, boxName: String) {
    track(PaymentEvent.PayOutPayment.PayOutAmount(PaymentType2.BoxPayOut, payOutMethod, boxAlias, paymentAmount.toDouble(), boxName))
}
