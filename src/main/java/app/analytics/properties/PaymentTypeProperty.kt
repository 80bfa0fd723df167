/*
 * Labels a TransactionType under "Payment Type", with one fixed name for each of eight values.
 */
package app.analytics.properties

import app.action.TransactionType
import app.core.base.Property

class PaymentTypeProperty(private val paymentType: TransactionType) : Property<String>(name = "Payment Type") {
  override val value: String
    get() = when (paymentType) {
      TransactionType.Pay -> "Pay"
      TransactionType.Request -> "Request"
      TransactionType.Split -> "Split"
      TransactionType.Send -> "Send"
      // Multi-word types are reported with spaces, so BoxPayIn becomes "Box Pay In".
      TransactionType.BoxPayIn -> "Box Pay In"
      TransactionType.BoxPayOut -> "Box Pay Out"
      TransactionType.GroupRequest -> "Group Request"
      TransactionType.ConfirmRequest -> "Confirm Request"
    }
}
