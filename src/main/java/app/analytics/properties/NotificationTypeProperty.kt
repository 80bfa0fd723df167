package app.analytics.properties

import app.core.base.Property

/**
 * The kind of notification, as the caller names it.
 */
class NotificationTypeProperty(override val value: String) : Property<String>("Notification Type")
