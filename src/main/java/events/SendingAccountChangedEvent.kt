package events

/**
 * Posted on the default EventBus when the sending account changed; the wallet reloads on it.
 */
object SendingAccountChangedEvent
