package events

/**
 * Posted on the default EventBus when the wallet changed; the wallet reloads on it.
 */
object WalletChangedEvent
