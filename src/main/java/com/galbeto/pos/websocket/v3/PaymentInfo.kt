/*
 * Immutable payment record: id, currency code, BigDecimal amount and order id.
 */
package com.galbeto.pos.websocket.v3

import java.math.BigDecimal

data class PaymentInfo(
        val paymentId: String,
        val currencyCode: String,
        val amount: BigDecimal,
        val orderId: String
)
