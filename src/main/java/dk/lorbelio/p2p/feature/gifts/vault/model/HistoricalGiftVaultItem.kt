package dk.lorbelio.p2p.feature.gifts.vault.model

import java.math.BigDecimal
import java.util.Date

/**
 * A used, expired or paid-out gift in the vault's history list.
 */
sealed class HistoricalGiftVaultItem {
    abstract val giftId: String
    abstract val giftItemId: String
    abstract val name: String
    abstract val timestamp: Date

    data class GiftCard(
        override val giftId: String,
        override val giftItemId: String,
        override val name: String,
        override val timestamp: Date
    ) : HistoricalGiftVaultItem()

    data class MoneyGift(
        override val giftId: String,
        override val giftItemId: String,
        override val name: String,
        override val timestamp: Date,
        val amount: BigDecimal?,
        val currencyCode: String?
    ) : HistoricalGiftVaultItem()
}
