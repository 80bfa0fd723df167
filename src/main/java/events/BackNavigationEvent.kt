package events

/**
 * Posted on the default EventBus before back navigation is handled.
 */
object BackNavigationEvent
