package app.analytics2

import app.core.base.Property

/**
 * Whether a debugger was attached when the device was checked.
 */
class DebuggerAttachedProperty(override val value: Boolean) : Property<Boolean>("Debugger Attached")
