package events

/**
 * Posted on the default EventBus when the status of a payment changed; a request paid or declined on its screen is
 * one such change (RequestStatusEvent). The activity list reloads on it.
 */
open class PaymentStatusChangedEvent(val payment: Any?, val status: Enum<*>)
