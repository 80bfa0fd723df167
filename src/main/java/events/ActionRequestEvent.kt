package events

/**
 * Posted on the default EventBus for each action request before it is routed.
 */
class ActionRequestEvent
