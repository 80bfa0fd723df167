/*
 * Reports whether a flow started from an action request or a push notification by labelling the
 * MessageKind on each read.
 */
package app.analytics.properties

import app.action.MessageKind
import app.core.base.Property

public data class StartFromProperty(
    private val startFrom: MessageKind
) : Property<String>(name = "Start From") {

    override val value: String
        get() = when (startFrom) {
            MessageKind.ActionRequest -> "Action Request"
            MessageKind.PushNotification -> "Push Notification"
        }

    /**
     * toString shows the raw kind, and data-class equality uses only startFrom.
     */
    override fun toString(): String = "StartFrom(startFrom=$startFrom)"
}
