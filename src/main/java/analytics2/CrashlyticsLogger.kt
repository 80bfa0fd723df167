/*
 * Forwards login events to crash reporting: a LogIn event tags crash reports with its user id, and
 * every other event is ignored.
 */
package analytics2

import app.action.LoginAction
import app.crashlytics.CrashReporter
import app.mvi.AnalyticsListener
import app.mvi.Event

class CrashlyticsLogger(
    private val crashlytics: CrashReporter
) : AnalyticsListener {

    override fun onEvent(event: Event) {
        when (event) {
            is LoginAction.LogIn -> {
                crashlytics.setUserIdentifier(event.userId)
            }

            else -> Unit
        }
    }
}
