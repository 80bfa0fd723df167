package events

/**
 * Posted on the default EventBus when the PIN was changed.
 */
object PinChangedEvent
