package events

/**
 * Posted on the default EventBus when the gifts must be loaded again.
 */
class RefreshGiftsEvent
