package events

/**
 * A change of a card, posted on the default EventBus as one of its kinds (a card renamed, deleted or made the favourite);
 * the wallet reloads on it.
 */
interface CardChangedEvent
