package app.analytics.properties

import app.core.base.Property

/**
 * The PSP name as the payment flow gives it.
 */
class PspNameProperty(override val value: String) : Property<String>("PSP Name")
