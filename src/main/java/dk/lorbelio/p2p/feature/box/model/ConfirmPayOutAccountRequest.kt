/*
 * Immutable value holding receiverRegNumber, receiverAccountNumber, a BigDecimal amount, eCurrency
 * and orderId.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ConfirmPayOutAccountRequest(
    val receiverRegNumber: String,

    val receiverAccountNumber: String,
    val amount: BigDecimal,
    val eCurrency: String,
    val orderId: String
)
