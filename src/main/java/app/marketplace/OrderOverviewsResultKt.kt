/*
 * Maps a response to a result: a non-empty overview list becomes Success, and an empty list
 * becomes Failure.Empty.
 */
package app.marketplace

import dk.lorbelio.p2p.feature.gifts.marketplace.service.GetOrderOverviewsResponse

fun GetOrderOverviewsResponse.toOrderOverviewsResult(): OrderOverviewsResult =
    when {
        orderOverviews.isNotEmpty() -> OrderOverviewsResult.Success(orderOverviews)
        else -> OrderOverviewsResult.Failure.Empty
    }
