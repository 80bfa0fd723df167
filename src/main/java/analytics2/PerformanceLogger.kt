/*
 * Times the login flow: an AttemptToLogIn event starts a trace and a later LogIn event stops it,
 * and all other events pass through untouched.
 */
package analytics2

import app.action.LoginAction
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.performance.TraceRegistry

class PerformanceLogger(
    private val performance: TraceRegistry
) : AnalyticsListener {

    override fun onEvent(event: Event) {
        when (event) {
            is LoginAction.AttemptToLogIn -> {
                performance.startTrace("Log In")
            }

            is LoginAction.LogIn -> {
                // The trace name must match the one passed to startTrace above, or this stops a
                // different trace.
                performance.stopTrace("Log In")
            }

            else -> Unit
        }
    }

    companion object
}
