/*
 * Resets the stored delay start to 0 when the device time or time zone changes. The next delay
 * view model for the same alias then records a fresh start and counts the full duration again. Any
 * other action, or a null intent, is ignored.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dk.lorbelio.p2p.utils.AppPreferences
import timber.log.Timber

class TimeChangedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("TimeChangedBroadcastReceiver.onReceive: " + intent?.action)
        if (intent?.action == Intent.ACTION_TIME_CHANGED ||
                intent?.action == Intent.ACTION_TIMEZONE_CHANGED) {
            AppPreferences.getInstance().init(context)
            AppPreferences.getInstance().setActivationCodeDelayTimestampStart(0)
        }
    }
}
