/*
 * Hands a nullable payment point ID to OptionalStringProperty under "Payment Point ID", and
 * equality and toString use only that ID.
 */
package app.analytics.properties

public data class PaymentPointIdProperty(
    private val paymentPointId: String?
) : OptionalStringProperty(name = "Payment Point ID", text = paymentPointId) {

    override fun toString(): String = "PaymentPointId(paymentPointId=$paymentPointId)"
}
