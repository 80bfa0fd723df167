package events

/**
 * Posted on the default EventBus when the passcode was changed.
 */
object PasscodeChangedEvent
