/*
 * Maps an AmountType to its analytics label, "Same" or "Variable".
 */
package app.analytics.properties

import app.action.AmountType
import app.core.base.Property
import util.exhaustive

class AmountTypeProperty(private val amountType: AmountType) : Property<String>(name = "Amount Type") {
  override val value: String
    get() = when (amountType) {
      AmountType.Same -> "Same"
      AmountType.Variable -> "Variable"
    }.exhaustive()
}
