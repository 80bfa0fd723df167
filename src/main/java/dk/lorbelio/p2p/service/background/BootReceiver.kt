/*
 * Starts the lock-screen payment service on any received broadcast when the feature is enabled;
 * the action is only logged, never checked.
 */
package dk.lorbelio.p2p.service.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import timber.log.Timber

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("BootReceiver.onReceive: ${intent?.action}")
        if (PayFromLockScreenService.isLockScreenPayEnabled) {
            val serviceIntent = Intent(context, PayFromLockScreenService::class.java)
            // From API 26 a foreground start is used; older versions use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }
}
