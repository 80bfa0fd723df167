/*
 * Hands a nullable payment point name to OptionalStringProperty under "Payment Point Name", and
 * equality and toString use only that name.
 */
package app.analytics.properties

public data class PaymentPointNameProperty(
    private val paymentPointName: String?
) : OptionalStringProperty(name = "Payment Point Name", text = paymentPointName) {

    override fun toString(): String = "PaymentPointName(paymentPointName=$paymentPointName)"
}
