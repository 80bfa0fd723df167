package dk.lorbelio.p2p.feature.gifts.vault.model

import dk.lorbelio.p2p.feature.gifts.model.DeliveryState
import dk.lorbelio.p2p.feature.gifts.model.ExpiryState
import java.math.BigDecimal
import java.util.Date

/**
 * An active gift in the vault as its card shows it: a gift card or a money gift.
 */
sealed class ActiveGiftVaultItemCard {
    abstract val giftId: String
    abstract val giftItemId: String
    abstract val deliveryState: DeliveryState
    abstract val name: String?
    abstract val timestamp: Date?
    abstract val expiryState: ExpiryState

    data class GiftCard(
        override val giftId: String,
        override val giftItemId: String,
        override val deliveryState: DeliveryState,
        override val name: String,
        override val timestamp: Date?,
        override val expiryState: ExpiryState,
        val imageUrl: String,
        val title: String
    ) : ActiveGiftVaultItemCard()

    data class MoneyGift(
        override val giftId: String,
        override val giftItemId: String,
        override val deliveryState: DeliveryState,
        override val name: String?,
        override val timestamp: Date?,
        override val expiryState: ExpiryState,
        val wrappingThemeId: String,
        val amount: BigDecimal,
        val currencyCode: String
    ) : ActiveGiftVaultItemCard()
}
