package app.analytics.properties

import app.action.FundingSource
import app.action.PayTarget
import app.core.base.Property

/**
 * Data class equality compares only the method; toString is overridden rather than generated.
 * A gift payout (PayTarget) reports under "Payout Method", a box payout (FundingSource) under
 * "Pay Out Method".
 */
public data class PayoutMethodProperty private constructor(
    private val payoutMethod: PayTarget?,
    private val payOutMethod: FundingSource?
) : Property<String>(name = if (payOutMethod == null) "Payout Method" else "Pay Out Method") {

    constructor(payoutMethod: PayTarget) : this(payoutMethod, null)

    constructor(payOutMethod: FundingSource) : this(null, payOutMethod)

    override val value: String
        get() = when (payOutMethod) {
            null -> when (payoutMethod!!) {
                PayTarget.PayToYourself -> "Pay To Yourself"
                PayTarget.PayToMyShop -> "Pay To MyShop"
            }
            // Reported labels differ from the enum names, so changing the strings changes the
            // reported values.
            FundingSource.MobilePayUser -> "Walletto User"
            FundingSource.BankAccount -> "Bank Account"
            FundingSource.MyShop -> "MyShop"
            FundingSource.YourOwnMobilePayUser -> "Your Own Walletto User"
        }

    override fun toString(): String = "GiftPayoutMethod(payoutMethod=${payoutMethod ?: payOutMethod})"
}
