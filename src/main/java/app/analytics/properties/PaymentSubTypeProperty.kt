/*
 * Labels the payment sub-type under "Payment Sub-Type".
 */
package app.analytics.properties

import app.action.PaymentState

class PaymentSubTypeProperty(paymentSubType: PaymentState.PaymentSubType) : OptionalStringProperty(
  name = "Payment Sub-Type",
  text = when (paymentSubType) {
    PaymentState.PaymentSubType.Instant -> "Instant"
    PaymentState.PaymentSubType.Reservation -> "Reservation"
  },
)
