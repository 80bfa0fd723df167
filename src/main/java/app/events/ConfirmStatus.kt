package app.events

import events.CardChangedEvent

/**
 * Posted on the event bus when the backend has confirmed a card as the favourite.
 */
data class ConfirmStatus(val cardId: String) : CardChangedEvent
