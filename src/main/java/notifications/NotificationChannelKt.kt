/*
 * Creates, deletes and names Android notification channels; the payments channel id is built from
 * a stored postfix, so rotating the postfix yields a fresh channel id.
 */
@file:JvmName("NotificationChannelKt")

package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.getSystemService
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.utils.AppPreferences

fun Context.createNotificationChannel(channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT, showBadge: Boolean? = null) {
    val channel = NotificationChannel(channelId, channelName, importance).apply {
        lightColor = getColor(R.color.accent)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // The badge setting is only touched when a value is given, and null leaves the channel's
        // default.
        showBadge?.let { setShowBadge(it) }
    }
    // If the notification manager service is unavailable, no channel is created and no error is
    // raised.
    getSystemService<NotificationManager>()?.createNotificationChannel(channel)
}

fun Context.createChannel(channelId: String, channelName: String, importance: Int) {
    createNotificationChannel(channelId, channelName, importance)
}

fun Context.deleteChannel(channelId: String) {
    val manager = getSystemService<NotificationManager>()
    manager?.deleteNotificationChannel(channelId)
}

fun getPaymentsChannelId(): String {
    return "channel_id_payments${AppPreferences.getInstance().paymentsNotificationChannelIdPostfix}"
}

/**
 * Increments the stored channel id postfix and returns the resulting payments channel id.
 */
fun rotateChannelId(): String {
    // The increment happens before the id is read, so a postfix of 3 becomes 4 and the returned id
    // ends in 4.
    AppPreferences.getInstance().paymentsNotificationChannelIdPostfix++
    return getPaymentsChannelId()
}
