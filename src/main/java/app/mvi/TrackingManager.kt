/*
 * Registers listeners on a private CompositeTracker and forwards each tracked event to all of
 * them.
 */
package app.mvi

open class TrackingManager {

    fun addListeners(vararg provider: AnalyticsListener){
        provider.forEach {
            tracker.add(it)
        }
    }

    fun track(appEvent: Event){
        tracker.onEvent(appEvent)
    }

    private val tracker: CompositeTracker = CompositeTracker()

}
