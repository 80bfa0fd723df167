package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview

/**
 * The overviews of the orders asked for (marketplace-restapi .../retail/order-overviews).
 */
@Keep
data class GetOrderOverviewsResponse(
    val orderOverviews: List<OrderOverview>,
)
