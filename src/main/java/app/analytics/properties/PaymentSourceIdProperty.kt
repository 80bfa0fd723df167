/*
 * Carries a payment source ID string under "Payment Source ID".
 */
package app.analytics.properties

import app.core.base.Property

public class PaymentSourceIdProperty(
    override val value: String
) : Property<String>(name = "Payment Source ID")
