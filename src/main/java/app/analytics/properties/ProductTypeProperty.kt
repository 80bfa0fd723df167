/*
 * Reports the payment channel under "Product Type" by turning each PaymentChannel into a fixed
 * label on every read of value. The when has no else branch, so each channel must be listed.
 */
package app.analytics.properties

import app.action.PaymentChannel
import app.core.base.Property

public class ProductTypeProperty(
    private val productType: PaymentChannel
) : Property<String>(name = "Product Type") {
    override val value: String
        get() = when (productType) {
            // Box and Pos report in capitals as "BOX" and "POS", unlike their enum names.
            PaymentChannel.Box -> "BOX"
            PaymentChannel.Marketplace -> "Marketplace"
            PaymentChannel.Pos -> "POS"
            PaymentChannel.MyShop -> "MyShop"
            PaymentChannel.Invoice -> "Invoice"
            PaymentChannel.Online -> "Online"
            PaymentChannel.Subscriptions -> "Subscriptions"
            PaymentChannel.Other -> "Other"
        }
}
