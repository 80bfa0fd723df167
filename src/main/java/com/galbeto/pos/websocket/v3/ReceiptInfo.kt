/*
 * Receipt fields for a transaction; cardData may be null when no card details exist.
 */
package com.galbeto.pos.websocket.v3

data class ReceiptInfo(
    val isAccountToAccount: Boolean,
    val transactionId: String,
    val paymentSourceType: String,
    val cardData: CardData?
)
