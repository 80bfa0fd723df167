package events

/**
 * Posted on the default EventBus when a payment request was confirmed or rejected. payment is
 * the request acted on, or null where the poster has none at hand.
 */
class RequestStatusEvent(val payment: Any?, val action: ConfirmAction)
