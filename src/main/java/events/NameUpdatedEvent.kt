package events

/**
 * Posted on the default EventBus when the user's name was updated.
 */
object NameUpdatedEvent
