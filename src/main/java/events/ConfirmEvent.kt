package events

/**
 * Posted on the default EventBus when a payment or request was confirmed, rejected or cancelled.
 * payment is the payment acted on, or null where the poster has none at hand.
 */
class ConfirmEvent(val payment: Any?, val action: ConfirmAction)
