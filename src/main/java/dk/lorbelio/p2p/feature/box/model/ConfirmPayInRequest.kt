/*
 * Immutable value grouping a pay-in's BigDecimal amount, currency, orderId, message and cardId.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ConfirmPayInRequest(
    val amount: BigDecimal,
    val currency: String,
    val orderId: String,
    val message: String,
    val cardId: String
)
