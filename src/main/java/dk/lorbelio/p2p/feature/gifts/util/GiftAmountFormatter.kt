/*
 * Builds the amount text shown for a gift, either from supplied text or from a money amount
 * formatted with the region's currency.
 */
package dk.lorbelio.p2p.feature.gifts.util

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal

fun describeGiftAmount(giftType: GiftType, text: String?, amount: BigDecimal? = null): String {
    return when {
        // Explicit text wins for every gift type. A MoneyGift with no amount gets "X" plus the
        // currency symbol, and any other type with no text gets an empty string.
        text != null -> text
        giftType == GiftType.MoneyGift && amount != null -> DateAmountFormatter.formatAmountWithCurrency(amount)
        giftType == GiftType.MoneyGift -> "X ${RegionConfig.getInstance().currencySymbol}"
        else -> ""
    }
}

/**
 * A plain amount (e.g. "100") as the wrapping shows it, with the region's currency.
 */
fun format(amount: String): String = DateAmountFormatter.formatAmountWithCurrency(BigDecimal(amount))
