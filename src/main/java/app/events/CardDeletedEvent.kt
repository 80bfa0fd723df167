package app.events

import events.CardChangedEvent

/**
 * Posted on the event bus when a payment card has been deleted.
 */
data class CardDeletedEvent(val cardId: String) : CardChangedEvent
