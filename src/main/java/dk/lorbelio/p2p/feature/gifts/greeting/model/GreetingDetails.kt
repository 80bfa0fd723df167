/*
 * Holds the details of a received gift greeting, and builds them from an
 * UnwrappingResult.Unwrapped by copying each same-named property one to one.
 */
package dk.lorbelio.p2p.feature.gifts.greeting.model

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult.Unwrapped
import java.math.BigDecimal
import java.util.Date

/**
 * Five fields are nullable (wrappingText, dateReceived, productImageUrl, sellerLogoUrl,
 * description); the rest must always be supplied, since no defaults exist.
 */
data class GreetingDetails(
        val wrappingThemeId: String,
        val wrappingText: String?,
        val giftItemId: String,
        val giftType: GiftType,
        val amount: BigDecimal,
        val greeting: String,
        val giverName: String,
        val giverAlias: String,
        val giverProfileId: String,
        val dateReceived: Date?,
        val isClaimed: Boolean,
        val isOpened: Boolean,
        val productImageUrl: String?,
        val sellerLogoUrl: String?,
        val description: String?
)

/**
 * All fifteen constructor arguments are passed by name with no defaults, so a new GreetingDetails
 * field fails to compile until it is mapped here.
 */
fun Unwrapped.toGreetingDetails(): GreetingDetails {
    return GreetingDetails(
            wrappingThemeId = wrappingThemeId,
            wrappingText = wrappingText,
            giftItemId = giftItemId,
            giftType = giftType,
            amount = amount,
            greeting = greeting,
            giverName = giverName,
            giverAlias = giverAlias,
            giverProfileId = giverProfileId,
            dateReceived = dateReceived,
            isClaimed = isClaimed,
            isOpened = isOpened,
            productImageUrl = productImageUrl,
            sellerLogoUrl = sellerLogoUrl,
            description = description
    )
}
