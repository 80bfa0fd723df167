/*
 * Holds the payment id, merchant name and amount of a rejected subscription.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model

import java.math.BigDecimal

data class SubscriptionsRejectData(
    val paymentId: String,
    val merchantName: String,
    val amount: BigDecimal
)
