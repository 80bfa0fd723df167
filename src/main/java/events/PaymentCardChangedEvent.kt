package events

/**
 * Posted on the default EventBus when a payment card was changed; the wallet reloads on it.
 */
object PaymentCardChangedEvent
