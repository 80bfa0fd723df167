package events

/**
 * Posted on the default EventBus when a payment request was confirmed or rejected, a change of a payment's status
 * (the activity list reloads). payment is the request acted on, or null where the poster has none at hand.
 */
class RequestStatusEvent(payment: Any?, val action: ConfirmAction) : PaymentStatusChangedEvent(payment, action)
