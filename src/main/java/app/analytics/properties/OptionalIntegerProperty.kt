/*
 * Base class for nullable count properties. A null count goes to logUnknownValue and is reported
 * as 0.
 */
package app.analytics.properties

import app.core.base.Property
import app.setup.logUnknownValue

abstract class OptionalIntegerProperty(name: String, private val count: Int?) : Property<Int>(name) {
  final override val value: Int
    get() = if (count == null) {
      logUnknownValue(count).let { 0 }
    } else {
      count
    }
}
