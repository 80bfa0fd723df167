package dk.lorbelio.p2p.feature.myshop.service.model

import java.math.BigDecimal

/**
 * The POST body of a MyShop payment; requestId lets the backend recognise a repeated submission.
 */
data class ConfirmPaymentRequest(
    val receiverId: String,
    val amount: BigDecimal,
    val currency: String,
    val requestId: String,
    val sourceId: String,
    val comment: String
)
