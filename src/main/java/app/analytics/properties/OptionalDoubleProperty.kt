/*
 * Base class for nullable numeric properties. A null amount goes to logUnknownValue and is
 * reported as 0.0.
 */
package app.analytics.properties

import app.core.base.Property
import app.setup.logUnknownValue

abstract class OptionalDoubleProperty(name: String, private val amount: Double?) : Property<Double>(name) {
  final override val value: Double
    get() = if (amount == null) {
      logUnknownValue(amount).let { 0.0 }
    } else {
      amount
    }
}
