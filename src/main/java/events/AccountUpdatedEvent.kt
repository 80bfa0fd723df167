package events

/**
 * Posted on the default EventBus when the user's account details were updated.
 */
object AccountUpdatedEvent
