package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep

@Keep
data class CreateOrderResponse(
    val marketplaceOrderId: String,
)
