/*
 * A titled marketplace page holding its elements in list order.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

@Keep
data class GetMarketplacePageResponse(
    val title: String,
    val elements: List<GetMarketplacePageElementsResponse>,
)
