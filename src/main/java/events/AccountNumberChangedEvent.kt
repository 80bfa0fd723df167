package events

/**
 * Posted on the default EventBus when a card's account number was changed.
 */
object AccountNumberChangedEvent
