package app.mvi

/**
 * A tracker that hears each [Event] the [TrackingManager] is given.
 */
interface AnalyticsListener {
    fun onEvent(event: Event)
}
