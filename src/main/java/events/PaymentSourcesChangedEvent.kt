package events

/**
 * Posted on the default EventBus when the payment sources changed.
 */
object PaymentSourcesChangedEvent
