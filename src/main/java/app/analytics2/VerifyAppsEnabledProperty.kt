package app.analytics2

import app.core.base.Property

/**
 * Whether Google Play's Verify Apps is turned on.
 */
class VerifyAppsEnabledProperty(override val value: Boolean) : Property<Boolean>("VerifyApps Enabled")
