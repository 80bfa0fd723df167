package app.analytics.properties

import app.core.base.Property

/**
 * The user id as the login gives it; also registered as a super property.
 */
class UserIdProperty(override val value: String) : Property<String>("User ID")
