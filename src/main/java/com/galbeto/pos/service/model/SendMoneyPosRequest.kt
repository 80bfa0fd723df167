/*
 * Gathers every field of a point-of-sale send-money request into one immutable value.
 */
package com.galbeto.pos.service.model

import java.math.BigDecimal

/**
 * Every field has a default, so callers can name only the fields they set.
 */
data class SendMoneyPosRequest(
    val amount: BigDecimal = BigDecimal.ZERO,
    val alias: String = "",
    val receiptText: String = "",
    val orderId: String = "",
    val posId: String = "",
    val hmac: String = "",
    val bulkReference: String = "",
    val selectedCardChecksum: String = "",
    val appSwitchOrderId: String = "",
    val appSwitchMerchantId: String = ""
)
