/*
 * Carries the receiver id, amount and currency code for a transfer as one value.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm.model

import java.math.BigDecimal

data class P2pValidation(
    val receiverId: String,
    val amount: BigDecimal,
    val currencyCode: String
)
