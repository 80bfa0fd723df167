package app.analytics.properties

import app.action.PayTarget
import app.core.base.Property

/**
 * Data class equality compares only payoutMethod; toString is overridden rather than generated.
 */
public data class PayoutMethodProperty(
    private val payoutMethod: PayTarget
) : Property<String>(label = "Payout Method") {

    override val value: String
        get() = when (payoutMethod) {
            PayTarget.PayToYourself -> "Pay To Yourself"
            PayTarget.PayToMyShop -> "Pay To MyShop"
        }

    override fun toString(): String = "GiftPayoutMethod(payoutMethod=$payoutMethod)"
}
