/*
 * Turns an incoming push data bundle into a system notification. onPushReceived reads string
 * fields, posts EventBus refresh events for the URI's host, and, for a supported version with a
 * non-blank body, builds the tap intent via getNotificationIntent. It wraps that intent in a
 * PendingIntent and hands it to showNotification. The id hashed from the message id ties the
 * intent, the notification and the tracking event together.
 */
package dk.lorbelio.p2p.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.action.AppAction
import app.features.FeatureFlags
import app.mvi.TrackingManager
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.utils.AppPreferences
import kotlin.random.Random
import timber.log.Timber
import events.ActionListChangedEvent
import events.PaymentListChangedEvent
import events.RefreshGiftsEvent

class PushMessageHandler(
	private val tracker: TrackingManager,
	private val features: FeatureFlags
) {
	companion object

	/**
	 * Payloads with a higher version, such as 2, get no notification.
	 */
	private val supportedVersion = 1
	private fun handleDeepLink(uri: Uri) {
		// Hosts other than action and gifts, including the null host of an empty URL, post
		// nothing.
		when (uri.host) {
			"action" -> {
				EventBus.getDefault().post(ActionListChangedEvent())
				EventBus.getDefault().post(PaymentListChangedEvent())
			}
			"gifts" -> {
				EventBus.getDefault().post(RefreshGiftsEvent())
			}
		}
	}

	private fun createFallbackIntent(context: Context, id: Int): Intent {
		return Intent(context, MainActivity::class.java).apply {
			// Putting the id in the data keeps intents for different notifications distinct, since
			// PendingIntent matching compares data but not extras.
			data = Uri.parse("foobar://${id}")
		}
	}

	fun getNotificationIntent(
		context: Context,
		notificationId: Int,
		messageId: String,
		uri: Uri
	): Intent {
		// Both branches use CLEAR_TOP with SINGLE_TOP, so an existing instance of the activity in
		// the task receives the intent instead of a new one being stacked on top.
		return if (features.isHomeActivityEnabled()) {
			val isActionUri = uri.host == "action"
			// Only action links get ?dual_device_flow=true appended; other URIs pass through
			// unchanged.
			val uri = if (isActionUri) uri.appendDualDeviceFlow() else uri
			Intent(context, HomeActivity::class.java)
				.setData(uri)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		} else {
			createFallbackIntent(context, notificationId).apply {
				putExtra("SCANNER_NOTIFICATION_ID", notificationId)
				putExtra("NOTIFICATION_MESSAGE_ID", messageId)
				putExtra("NOTIFICATION_MESSAGE_URL", uri.toString())
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			}
		}
	}

	fun onPushReceived(context: Context, data: Bundle) {
		try {
			val title = data.getString("title", "")
			val body = data.getString("body", "")
			// A missing messageId becomes a random number, so such pushes get fresh ids instead of
			// replacing each other.
			val messageId = data.getString("messageId", Random.nextInt().toString())
			val urlString = data.getString("url", "")
			val versionString = data.getString("version", "1")
			// A non-numeric version or sent_time throws here; the outer catch logs it and nothing
			// is shown.
			val versionNumber = versionString.toInt()
			val sent_time = data.getString("sent_time", "0").toLong()
			val notificationUri = Uri.parse(urlString)

			Timber.d("messageId=$messageId, title=$title, url=$urlString, version=$versionNumber, body=$body")

			// Runs before the version and body checks, so a push with a blank body still triggers
			// refreshes without showing anything.
			handleDeepLink(notificationUri)

			// Example: messageId "abc" hashes to 96354; a repeated message id reuses the id and
			// replaces the earlier notification.
			val id = messageId.hashCode()

			if (versionNumber <= supportedVersion) {
				if (!body.isBlank()) {
					val intent = getNotificationIntent(context, id, messageId, notificationUri)
					val notificationIntent =
						PendingIntent.getActivity(
							context,
							0,
							intent,
							0
						)

					showNotification(context, id, messageId, title, body, sent_time, notificationIntent)
				}
			}
		} catch (e: Exception) {
			Timber.d(e)
		}
	}

	fun showNotification(
		context: Context,
		id: Int,
		messageId: String,
		title: String,
		body: String,
		sent_time: Long,
		notificationIntent: PendingIntent
	) {
		try {
			val bigTextStyle = NotificationCompat.BigTextStyle()
			bigTextStyle.bigText(body)
			// Blank titles fall back to the generic title resource, here for the expanded view and
			// below for the content title.
			if (!title.isBlank()) {
				bigTextStyle.setBigContentTitle(title)
			} else {
				bigTextStyle.setBigContentTitle(BaseApplication.getAppContext().getText(R.string.notification_generic_title))
			}

			val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
				context,
				"channel_id_send_and_request_high"
			)
			notificationBuilder.setStyle(bigTextStyle)
			notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification_icon)
			notificationBuilder.setAutoCancel(true)
			notificationBuilder.setLights(
				ResourcesCompat.getColor(
					context.getResources(),
					R.color.primary,
					null
				), 1000, 1000
			)

			// sent_time defaults to 0, which leaves the timestamp hidden.
			if (sent_time > 0) {
				notificationBuilder.setWhen(sent_time)
				notificationBuilder.setShowWhen(true)
			}

			// High priority applies only while the app is in the foreground.
			if (BaseApplication.getInstance().isForeground()) {
				notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
			}

			if (!title.isBlank()) {
				notificationBuilder.setContentTitle(title)
			} else {
				notificationBuilder.setContentTitle(BaseApplication.getAppContext().getText(R.string.notification_generic_title))
			}

			if (AppPreferences.getInstance().isSoundEnabled) {
				notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			}
			notificationBuilder.setContentText(body)
			notificationBuilder.setTicker(body)
			notificationBuilder.setGroup("group_push")
			notificationBuilder.setColor(
				ContextCompat.getColor(
					BaseApplication.getAppContext(),
					R.color.primary
				)
			)

			notificationBuilder.setContentIntent(notificationIntent)

			// Show the notification
			val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
			if (notificationManager != null) {
				notificationManager.notify(id, notificationBuilder.build())
				// Tracked only after notify returns, together with whether the app's notifications
				// are enabled at that moment.
				tracker.track(AppAction.ShowPushNotification(
					messageId = messageId,
					notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
				))
			} else {
				Timber.d(java.lang.Exception("NotificationManager was null"))
			}

		} catch (e: Exception) {
			Timber.d(e)
		}
	}

}
