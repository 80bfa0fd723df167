package app.analytics.properties

import app.action.AmountType
import app.core.base.Property
import app.setup.format

/**
 * The label passes through format() before it is reported.
 */
class AmountTypeProperty(private val amountType: AmountType) : Property<String>(name = "Amount Type") {
  override val value: String
    get() = when (amountType) {
      AmountType.Same -> "Same"
      AmountType.Variable -> "Variable"
    }.format()
}
