/*
 * Fans each tracked event out to every registered listener in insertion order; adding an equal
 * listener twice throws IllegalStateException.
 */
package app.mvi

internal class CompositeTracker : AnalyticsListener {

    override fun onEvent(appEvent: Event) {
        providers.forEach { analyticsListener ->
            analyticsListener.onEvent(appEvent)
        }
    }

    fun add(provider: AnalyticsListener) {
        check(providers.add(provider)) { "Tracker provider already added" }
    }

    private val providers: MutableSet<AnalyticsListener> = mutableSetOf()
}
