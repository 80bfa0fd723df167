/*
 * Immutable value of six fields; amount is a BigDecimal for exact decimals, while ids, currency
 * and message are Strings.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ConfirmPayOutMobilePayUserRequest(
    val receiverMobilePayUserId: String,
    val amount: BigDecimal,
    val eCurrency: String,
    val message: String,
    val eTransactionImageId: String,
    val orderId: String,
)
