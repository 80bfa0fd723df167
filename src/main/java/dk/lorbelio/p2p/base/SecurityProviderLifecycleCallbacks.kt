/*
 * Tries to update the device's security provider each time an activity is created, using that
 * activity; every other lifecycle callback does nothing.
 */
package dk.lorbelio.p2p.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import security.SecurityProviderUpdater
import timber.log.Timber

class SecurityProviderLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // Intentionally empty
    }

    override fun onActivityStarted(activity: Activity) {
        // Intentionally empty
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Intentionally empty
    }

    override fun onActivitySaveInstanceState(activity: Activity,
                                             outState: Bundle) {
        // Intentionally empty
    }

    override fun onActivityStopped(activity: Activity) {
        // Intentionally empty
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the two Play Services exceptions are caught here. A repairable failure shows the
        // platform error notification for its status code, and missing Play Services is only
        // logged at debug level while the activity carries on. Any other exception from the update
        // reaches the caller.
        try {
            // Update the security provider
            SecurityProviderUpdater.update(activity)
        } catch (e: GooglePlayServicesRepairableException) {
            // Play Services can recover from this error
            GoogleApiAvailability.getInstance().showErrorNotification(activity, e.connectionStatusCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Play Services is missing; only log
            Timber.d(Exception("Failed to update security provider", e))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Intentionally empty
    }
}
