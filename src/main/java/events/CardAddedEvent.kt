package events

/**
 * Posted on the default EventBus when a payment card was added.
 */
object CardAddedEvent
