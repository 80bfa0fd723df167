package app.analytics2

import app.core.base.Property

/**
 * Whether the app runs on an emulator.
 */
class EmulatorProperty(override val value: Boolean) : Property<Boolean>("Emulator")
