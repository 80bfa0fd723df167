/*
 * Builds the unwrapped-gift result from an unwrapping-details response. It copies fields one to
 * one, except that the amount comes from the amount-and-symbol value and the delivered date
 * becomes the received date. Image, logo and description come from the optional overview and stay
 * null without it.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.feature.gifts.model.GetUnwrappingDetailsResponse

fun GetUnwrappingDetailsResponse.toUnwrappingDetails(
    overview: OrderOverview? = null
): UnwrappingResult = UnwrappingResult.Unwrapped(
    wrappingThemeId = wrappingThemeId,
    wrappingText = wrappingText,
    giftItemId = giftItemId,
    giftType = giftType,
    amount = giftItemAmountAmountSymbol.amount,
    greeting = greeting,
    giverName = giverName,
    giverAlias = giverAlias,
    giverProfileId = giverProfileId,
    dateReceived = deliveredDate,
    isClaimed = isClaimed,
    isOpened = isOpened,
    productImageUrl = overview?.productImageUrl,
    sellerLogoUrl = overview?.sellerLogoUrl,
    description = overview?.description
)
