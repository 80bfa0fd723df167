package events

/**
 * Posted on the default EventBus when a setting was changed.
 */
object SettingsChangedEvent
