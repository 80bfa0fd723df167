package app.analytics.properties

import app.action.PaymentSource2
import app.core.base.Property

public class ContactTypeProperty(
    private val aliasType: PaymentSource2
) : Property<String>(name = "Contact Type") {
    override val value: String
        get() = when (aliasType) {
            PaymentSource2.MyShop -> "MyShop"
            // PrivatePayment is reported as the short form "P2P", and Box as upper-case "BOX".
            PaymentSource2.PrivatePayment -> "P2P"
            PaymentSource2.Box -> "BOX"
            PaymentSource2.Unknown -> "Unknown"
        }
}
