/*
 * Receives Firebase messages, works out their format from the data keys and records each receipt
 * with the tracker. If notifications are enabled in AppPreferences, recognised messages are handed
 * to a JobScheduler job, and unrecognised ones go to the PushServiceBase handling. The format name
 * and sent time are written into the data map before scheduling, so PushMessageJobService can read
 * them back from the job extras. New tokens are sent to the server only while the session is
 * valid.
 */
package dk.lorbelio.p2p.push

import app.action.AppAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.push.service.PushStatusSource
import dk.lorbelio.p2p.utils.AppPreferences
import util.exhaustive
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber
import app.mvi.TrackingManager

/**
 *  This starts a Job for the PushMessage to be handled in the background.
 */
class PushMessagingService : PushServiceBase() {

    @Inject
    lateinit var pushRegistrationService: PushStatusSource

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var appSession: SessionState

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val receivedSentTime = remoteMessage.sentTime
            val ttl = remoteMessage.ttl
            val dataPayload = remoteMessage.data

            Timber.d("onMessageReceived remoteMessage, data=$dataPayload, ttl=$ttl, sentTime=$receivedSentTime")

            val pushNotificationPreference = AppPreferences.getInstance().isNotificationEnabled

            // If both keys are present, messageId wins and the message is treated as Intrepid.
            val planType = when {
                dataPayload.containsKey("messageId") -> {
                    PushMessageFormat.Intrepid
                }
                dataPayload.containsKey("mi") -> {
                    PushMessageFormat.Mainframe
                }
                else -> {
                    PushMessageFormat.Unknown
                }
            }

            // Uses the same order as the format check: messageId, then mi, else an empty string,
            // so tracking gets a non-null ID.
            val notificationId = dataPayload["messageId"] ?: dataPayload["mi"] ?: ""

            // Tracking happens before the preference check, so receipts are recorded even when
            // notifications are disabled.
            tracker.track(AppAction.ReceivePushNotification(notificationId, pushNotificationPreference))

            if (pushNotificationPreference) {
                val any = when (planType) {
                    PushMessageFormat.Mainframe, PushMessageFormat.Intrepid -> {
                        dataPayload[KEY_PUSH_MESSAGE_FORMAT] = planType.name // Add the message format
                        dataPayload["sent_time"] = receivedSentTime.toString() // Add the received sent time

                        scheduleJob(dataPayload)
                    }
                    PushMessageFormat.Unknown -> {
                        super.onMessageReceived(remoteMessage)
                    }
                }
                any.exhaustive
            }

            // Check if message contains a notification payload.
            remoteMessage.notification?.let { notification ->
                Timber.d("Message Notification Body: ${notification.body}")
            }

        } catch (e: Exception) {
            // Any exception while handling is logged at debug level and swallowed, so the message
            // is dropped without rethrowing.
            Timber.d(e)
        }
    }

    /**
     * Schedules a job that handles the push message data in the background.
     */
    private fun scheduleJob(dataPayload: Map<String, String>) {
        val jobId = Random.nextInt()
        val jobBuilder = JobInfo.Builder(jobId, ComponentName(this, PushMessageJobService::class.java))

        // Zero minimum latency lets the job start at once, and the override deadline makes it run
        // no later than 200 ms after scheduling.
        jobBuilder.setMinimumLatency(0)

        jobBuilder.setOverrideDeadline(200)

        // Attach any necessary data
        jobBuilder.setExtras(BundleUtils.toPersistableBundle(dataPayload))

        // Schedule the job; a null result means no JobScheduler was available
        val jobScheduler: JobScheduler? = ContextCompat.getSystemService(this, JobScheduler::class.java)
        if (jobScheduler?.schedule(jobBuilder.build()) == null) {
            Timber.d(IllegalArgumentException("JobScheduler was null on ${Build.MODEL}"))
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken is $token")
        if (appSession.isSessionValid) {
            PushMessagingRegistration.sendPushRegistrationToServer(token, pushRegistrationService)
        }
    }

    companion object {
        const val KEY_PUSH_MESSAGE_FORMAT = "KEY_PUSH_MESSAGE_FORMAT"
    }
}
