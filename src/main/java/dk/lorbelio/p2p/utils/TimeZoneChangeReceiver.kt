package dk.lorbelio.p2p.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A time change receiver that reinitializes the [DateAmountFormatter] when the time or the
 * timezone changes.
 */
class TimeZoneChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action becomes "", which matches no case and is ignored.
        when (intent?.action ?: "") {
            Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED -> context?.let {
                DateAmountFormatter.initialize(it)
            }
        }
    }
}
