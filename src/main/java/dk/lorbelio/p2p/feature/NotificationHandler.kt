/*
 * Turns the extras of a notification Intent into UI events. It first tracks the open, then follows
 * one of three paths. An action request wins over a deep link, and a deep link wins over a plain
 * message. A message with a URL is handed on as a deep link. A message without one has extra data
 * fetched on the coroutine scope, and the data's prefix picks the screen. Each result is only
 * posted to a SingleLiveEvent for observers to act on.
 */
package dk.lorbelio.p2p.feature

import android.content.Intent
import android.net.Uri
import app.action.AppAction
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.util.extensions.toSortedQueryString
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.push.service.AdditionalDataResult
import dk.lorbelio.p2p.push.service.RemoteAdditionalDataSource
import dk.lorbelio.p2p.service.model.NotificationMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationHandler(
    private val scope: CoroutineScope,
    private val notificationRepository: RemoteAdditionalDataSource,
    private val features: FeatureFlags,
    private val tracker: TrackingManager,
    private val showRpAgreements: SingleLiveEvent<Unit?>,
    private val showRpAgreement: SingleLiveEvent<String?>,
    private val handleActionRequestNotification: SingleLiveEvent<Boolean?>,
    private val handleDeepLinkNotification: SingleLiveEvent<String?>,
    private val showActivityView: SingleLiveEvent<Unit?>,
    private val showCardPage: SingleLiveEvent<Unit?>,
    private val showSingleActivityFromNotification: SingleLiveEvent<String?>,
    private val handleMobilePayCustomUri: SingleLiveEvent<Unit?>
) {

    fun handleNotification(intent: Intent) {
        Timber.d("handleNotification")

        val messageId = intent.getStringExtra("NOTIFICATION_MESSAGE_ID")
        val messageLevel = intent.getStringExtra("NOTIFICATION_MESSAGE_LEVEL")
        val messageUrl = intent.getStringExtra("NOTIFICATION_MESSAGE_URL")
        val actionType = intent.getStringExtra("notification_action_type")
        val deepLink = intent.getStringExtra("NOTIFICATION_DEEP_LINK")

        Timber.d("messageId=$messageId")
        Timber.d("messageLevel=$messageLevel")
        Timber.d("messageUrl=$messageUrl")
        Timber.d("actionType=$actionType")
        Timber.d("deepLink=$deepLink")

        // A missing id is only logged, and routing still continues below.
        if (messageId != null) {
            tracker.track(AppAction.OpenPushNotification(messageId))
        } else {
            Timber.d(IllegalArgumentException("Message id for notification was null"))
        }

        // An action request is chosen even when a deep link extra is also present. For example, a
        // message URL whose host is "action" takes this branch.
        if (isActionRequest(actionType, messageUrl)) {
            handleActionRequestNotification.setValueOrClear(false)
        } else if (deepLink != null) {
            // The link is tracked before its event is posted.
            handleDeepLink(deepLink)
            handleDeepLinkNotification.setValueOrClear(deepLink)
        } else {
            handleMessage(NotificationMessage(messageId, messageLevel, messageUrl))
        }
    }

    private fun handleMessage(message: NotificationMessage) {
        val messageUrl = message.messageUrl
        // A null or empty URL falls through to the additional-data fetch.
        if (messageUrl != null && messageUrl.isNotEmpty()) {
            val uri = Uri.parse(message.messageUrl)
            val sUri = uri.toString()
            handleDeepLink(sUri)
            // The parsed Uri is stored in the DeepLinkHandler instance before the event fires.
            DeepLinkHandler.getInstance().setUri(uri)
            handleMobilePayCustomUri.setValueOrClear()
        } else {
            getAdditionalNotificationData(message)
        }
    }

    private fun getAdditionalNotificationData(message: NotificationMessage) {
        val messageLevel = message.messageLevel
        // The level stays 0 when the extra is missing or unparsable, e.g. "abc". A level of 0
        // makes a successful fetch post nothing, while "2" enables the prefix checks.
        var level = 0
        try {
            if (messageLevel != null) {
                level = messageLevel.toInt()
            }
        } catch (e: NumberFormatException) {
            Timber.e(e, "Unable to parse levelId: $messageLevel")
        }

        scope.launch {
            val messageId = message.messageId
            when (val result = notificationRepository.fetch(messageId)!!) {
                is AdditionalDataResult.Success -> {
                    val data = result.additionalData.data
                    if (level > 0) {
                        // The first matching prefix wins. "SHD" passes the whole data string on,
                        // and data with no known prefix posts no event.
                        when {
                            data.startsWith("SHL") -> showActivityView.setValueOrClear()
                            data.startsWith("PAC") -> showCardPage.setValueOrClear()
                            data.startsWith("SHD") -> showSingleActivityFromNotification.setValueOrClear(data)
                        }
                    }
                }
                is AdditionalDataResult.Failure -> showActivityView.setValueOrClear()
            }
        }
    }

    private fun handleDeepLink(deepLink: String) {
        tracker.track(
            AppAction.InitiateUsingLink(
                deepLink,
                AppAction.LinkSource.InApp,
                AppAction.AppSource.InApp,
                Uri.parse(deepLink).toSortedQueryString()
            )
        )
    }

    private fun isActionRequest(actionType: String?, messageUrl: String?): Boolean {
        if ("action_request" == actionType) {
            return true
        }

        // Whitespace-only URLs are rejected before parsing. Only an exact host of "action" counts.
        return (messageUrl != null && messageUrl.isNotBlank()
            && Uri.parse(messageUrl).host == "action")
    }

    companion object
}
