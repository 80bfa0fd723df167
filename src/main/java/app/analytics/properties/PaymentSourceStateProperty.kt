/*
 * Carries a payment source state string under "Payment Source State".
 */
package app.analytics.properties

import app.core.base.Property

public class PaymentSourceStateProperty(
    override val value: String
) : Property<String>(name = "Payment Source State")
