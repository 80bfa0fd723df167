/*
 * Maps a TransactionBodyItem to a color resource and a display string, using RegionConfig to pick
 * the currency format.
 */
package dk.lorbelio.p2p.feature.activity.activityList.helper

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import java.math.BigDecimal

class TransactionAmounts {

    companion object TransactionAmountFormatter {

        @JvmStatic
        fun colorResId(item: TransactionBodyItem): Int =
            when {
                item.isAmountPositiveAndSucceeded() -> R.color.amount_green
                item.isAmountNegativeAndSucceeded() -> R.color.amount_red
                else -> R.color.dark_blue_60
            }

        @JvmStatic
        fun formatAmount(item: TransactionBodyItem): String =
            formatAmountWithCurrency(item.currencyCode, item.amount)

        fun formatAmountWithCurrency(currencyCode: String?, amount: BigDecimal?): String =
            with(RegionConfig.getInstance()) {
                // A currency equal to RegionConfig's sgCurrencyCode gets exactly two decimals; any
                // other code, including null, goes to the RegionConfig member with the same name,
                // which is reached through the with receiver rather than this function.
                when (currencyCode) {
                    sgCurrencyCode -> Formatter.formatAmountWithMaxAndMinDecimal(amount, 2, 2, true)
                    else -> formatAmountWithCurrency(Formatter.formatAmount(amount), currencyCode)
                }
            }
    }
}
