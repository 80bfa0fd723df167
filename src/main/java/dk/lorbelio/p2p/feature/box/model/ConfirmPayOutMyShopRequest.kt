/*
 * Immutable value of four fields: receiver id, exact BigDecimal amount, currency and order id.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ConfirmPayOutMyShopRequest(
    val receiverMyShopId: String,
    val amount: BigDecimal,
    val eCurrency: String,
    val orderId: String
)
