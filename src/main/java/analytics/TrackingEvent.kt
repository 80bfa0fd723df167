package analytics

import app.action.PaymentInstrument
import app.mvi.Event

/**
 * Tracking events of the MyShop payment screens: the amount received, the confirmation, the
 * completed payment and leaving the confirm screen. Each names the merchant by alias and name.
 */
sealed class TrackingEvent : Event {

    data class ReceiveAmount(
        val merchantId: String,
        val merchantName: String,
        val amount: Double
    ) : TrackingEvent()

    data class ConfirmPayment(
        val merchantId: String,
        val merchantName: String,
        val amount: Double,
        val source: PaymentInstrument,
        val commentPresent: Boolean
    ) : TrackingEvent()

    data class PaymentCompleted(
        val merchantId: String,
        val merchantName: String,
        val amount: Double,
        val source: PaymentInstrument
    ) : TrackingEvent()

    data class ExitConfirmPayment(
        val merchantId: String,
        val merchantName: String,
        val amount: Double
    ) : TrackingEvent()
}
