/*
 * Base class for text properties. Null, empty or whitespace-only text goes to logUnknownValue and
 * is reported as "Unknown".
 */
package app.analytics.properties

import app.core.base.Property
import app.setup.logUnknownValue

abstract class OptionalStringProperty(name: String, private val text: String?) : Property<String>(name) {
  final override val value: String
    get() = if (text.isNullOrBlank()) {
      logUnknownValue(text).let { "Unknown" }
    } else {
      text
    }
}
