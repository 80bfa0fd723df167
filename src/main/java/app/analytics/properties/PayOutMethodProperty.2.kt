package app.analytics.properties

import app.action.FundingSource
import app.core.base.Property

/**
 * Every FundingSource must be mapped, because this when has no else branch.
 */
class PayOutMethodProperty(private val payOutMethod: FundingSource) : Property<String>("Pay Out Method") {
    override val value: String
        get() = when (payOutMethod){
            // Reported labels differ from the enum names, so changing the strings changes the
            // reported values.
            FundingSource.MobilePayUser -> "Walletto User"
            FundingSource.BankAccount -> "Bank Account"
            FundingSource.MyShop -> "MyShop"
            FundingSource.YourOwnMobilePayUser -> "Your Own Walletto User"
        }
}
