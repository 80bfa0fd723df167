package events

/**
 * Posted on the default EventBus when a card was changed; the wallet reloads on it.
 */
object CardChangedEvent
