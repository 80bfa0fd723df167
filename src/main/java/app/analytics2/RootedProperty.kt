package app.analytics2

import app.core.base.Property

/**
 * Whether the device is rooted.
 */
class RootedProperty(override val value: Boolean) : Property<Boolean>("Rooted")
