/*
 * One transaction row, classified by the sign of its amount and whether it succeeded.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

import java.math.BigDecimal
import java.util.Date

data class TransactionBodyItem(
    val name: String,
    val description: String,
    val date: Date,
    val amount: BigDecimal?,
    val currencyCode: String?,
    val succeeded: Boolean
) {
    fun isAmountNegativeAndSucceeded(): Boolean {
        // A null amount compares as 0, so null or zero amounts make both checks false; an amount
        // of -5 with succeeded true gives true here.
        return (amount?.compareTo(BigDecimal.ZERO)?:0) < 0 && succeeded
    }

    fun isAmountPositiveAndSucceeded(): Boolean {
        return (amount?.compareTo(BigDecimal.ZERO)?:0) > 0 && succeeded
    }
}
