package events

/**
 * Posted on the default EventBus when an address was deleted.
 */
object AddressDeletedEvent
