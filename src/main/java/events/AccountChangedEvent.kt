package events

/**
 * Posted on the default EventBus when the account was changed; the wallet reloads on it.
 */
object AccountChangedEvent
