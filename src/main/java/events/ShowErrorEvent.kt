package events

/**
 * Posted on the default EventBus to have the main screen show an error.
 */
object ShowErrorEvent
