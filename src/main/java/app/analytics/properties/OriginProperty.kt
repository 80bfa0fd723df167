package app.analytics.properties

import app.action.ActivityOrigin
import app.core.base.Property

/**
 * Where a reaction was opened from.
 */
class OriginProperty(private val origin: ActivityOrigin) : Property<String>("Origin") {
    override val value: String
        get() = when (origin) {
            ActivityOrigin.Push -> "Push"
            ActivityOrigin.ActivityList -> "Activity List"
        }
}
