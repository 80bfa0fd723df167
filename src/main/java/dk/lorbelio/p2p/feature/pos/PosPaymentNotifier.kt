/*
 * Posts a high-priority payment notification that opens the given intent, both when tapped and as
 * a full-screen intent. It is built on the payments channel and shown under a fixed id.
 */
package dk.lorbelio.p2p.feature.pos

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R
import notifications.getPaymentsChannelId

fun Context.showPosPaymentNotification(posConfirmIntent: Intent) {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and replaces
    // its extras with the latest intent's.
    val fillInIntent = PendingIntent.getActivity(
            this, 0, posConfirmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, getPaymentsChannelId()).apply {
        setWhen(System.currentTimeMillis())
        setSmallIcon(R.drawable.ic_stat_notification_pay)
        setContentTitle(getString(R.string.pos_push_open_mobile_pay_button))
        setContentText(getString(R.string.pos_lockscreen_checkin_message))
        setLocalOnly(true)
        setColorized(true)
        setAutoCancel(true)
        setVibrate(longArrayOf(500))
        color = ContextCompat.getColor(this@showPosPaymentNotification, R.color.accent)
        priority = NotificationCompat.PRIORITY_MAX
        // The same PendingIntent serves as full-screen and tap action, so either path opens
        // posConfirmIntent.
        setFullScreenIntent(fillInIntent, true)
        setContentIntent(fillInIntent)
    }
    // Posting with a fixed id replaces any earlier notification from this function instead of
    // adding another.
    NotificationManagerCompat.from(this).notify(133743, builder.build())
}
