package dk.lorbelio.p2p.feature.gifts.model

import java.util.Date

/**
 * What the receiver sees when unwrapping a gift (gifts-restapi .../unwrapping-details).
 */
data class GetUnwrappingDetailsResponse(
    val wrappingThemeId: String,
    val wrappingText: String?,
    val giftItemId: String,
    val giftType: GiftType,
    val giftItemAmountAmountSymbol: AmountAndCurrencyCode,
    val greeting: String,
    val giverName: String,
    val giverAlias: String,
    val giverProfileId: String,
    val deliveredDate: Date?,
    val isClaimed: Boolean,
    val isOpened: Boolean
)
