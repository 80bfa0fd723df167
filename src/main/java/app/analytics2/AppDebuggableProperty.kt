package app.analytics2

import app.core.base.Property

/**
 * Whether the installed app is a debuggable build.
 */
class AppDebuggableProperty(override val value: Boolean) : Property<Boolean>("App Debuggable")
