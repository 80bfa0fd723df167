/*
 * Reports the given info message string unchanged under "Info Message".
 */
package app.analytics.properties

import app.core.base.Property

class InfoMessageProperty(override val value: String) : Property<String>("Info Message")
