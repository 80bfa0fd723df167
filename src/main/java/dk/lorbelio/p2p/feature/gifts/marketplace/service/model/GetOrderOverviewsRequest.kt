package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

@Keep
data class GetOrderOverviewsRequest(
    val marketplaceOrderIds: List<String>,
)
