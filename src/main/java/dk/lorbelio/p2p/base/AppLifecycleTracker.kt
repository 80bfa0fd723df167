/*
 * Counts started activities so the application is told when it enters and leaves the foreground.
 * Outside release builds and test environments, it also turns debug tools on one second after
 * entering the foreground and off on leaving it. The counter rises in onActivityStarted and falls
 * in onActivityStopped, so these transitions fire only when the count crosses zero.
 */
package dk.lorbelio.p2p.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.buildinfo.BuildReleaseCheck
import debug.DebugGuard
import dk.lorbelio.p2p.helper.TestEnvironment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0
    /**
     * Holds the pending enable step so that leaving the foreground within the one-second delay can
     * cancel it; it stays null when applicationScope is null.
     */
    private var delayedStartJob: Job? = null

    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivityResumed(activity: Activity) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op
    }

    override fun onActivityStarted(activity: Activity) {
        // The count is checked before it is incremented, so only the first started activity (count
        // 0 to 1) reports the foreground; another activity starting while one is already visible
        // changes nothing.
        if (startedActivityCount == 0) {
            BaseApplication.getInstance().onForegroundChanged(true)

            if (!BuildReleaseCheck.isReleaseBuild() && !TestEnvironment.isTestEnvironment()) {
                delayedStartJob = BaseApplication.getInstance().applicationScope?.launch {
                    // Wait one second before starting the service
                    delay(1000L)
                    Timber.d("Calling DevOptionsService.startService() in AppLifecycleTracker")
                    DebugGuard.enableDebugTools(BaseApplication.getAppContext())
                }
            }
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            BaseApplication.getInstance().onForegroundChanged(false)
            if (!BuildReleaseCheck.isReleaseBuild() && !TestEnvironment.isTestEnvironment()) {
                delayedStartJob?.cancel()
                Timber.d("Calling DevOptionsService.stopService() in AppLifecycleTracker")
                DebugGuard.disableDebugTools(activity)
            }
        }
    }
}
