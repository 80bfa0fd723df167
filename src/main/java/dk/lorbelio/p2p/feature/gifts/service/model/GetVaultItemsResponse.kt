package dk.lorbelio.p2p.feature.gifts.service.model

import androidx.annotation.Keep

/**
 * The gift vault (gifts-restapi .../gifts/vault): the active gifts and the history.
 */
@Keep
data class GetVaultItemsResponse(
    val activeItems: List<ActiveVaultItemsResponse>,
    val historicalItems: List<HistoricalVaultItemsResponse>
)
