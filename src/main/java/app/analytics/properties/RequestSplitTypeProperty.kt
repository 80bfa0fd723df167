/*
 * Labels a PaymentGroupType as "Single" or "Group" under "Request/Split Type".
 */
package app.analytics.properties

import app.action.PaymentGroupType
import app.core.base.Property
import util.exhaustive

class RequestSplitTypeProperty(private val requestSplitType: PaymentGroupType) : Property<String>(name = "Request/Split Type") {
  override val value: String
    get() = when (requestSplitType) {
      PaymentGroupType.Single -> "Single"
      PaymentGroupType.Group -> "Group"
    }.exhaustive()
}
