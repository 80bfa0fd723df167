package events

/**
 * Posted on the default EventBus when the receipt settings changed.
 */
class ReceiptsChangedEvent
