package app.events

import events.CardChangedEvent

/**
 * Posted on the event bus when the user has renamed a payment card.
 */
data class CardNameChangedEvent(val cardName: String, val cardId: String) : CardChangedEvent
