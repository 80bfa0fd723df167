package events

/**
 * Posted on the default EventBus when the list of action requests changed.
 */
class ActionListChangedEvent
