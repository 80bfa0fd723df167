package dk.lorbelio.p2p.feature.repository.subscriptions.model

import android.os.Parcelable

import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import java.math.BigDecimal
import java.text.DecimalFormat

import kotlinx.parcelize.Parcelize

/**
 * Subscription invoice article model to store invoice article data.
 */
@Parcelize
data class SubscriptionsInvoiceArticle constructor(
    val articleNumber: String?,
    val articleDescription: String?,
    val totalPriceIncludingVat: BigDecimal?,
    val quantity: BigDecimal?,
    val pricePerUnit: BigDecimal?
) : Parcelable {

    /**
     * Returns formatted invoice article price per unit, or an empty string when there is no price.
     */
    @Suppress("MagicNumber")
    private fun getFormattedPricePerUnit(): String {
        // An empty string keeps the quantity text usable when the price is missing.
        if (pricePerUnit == null) {
            return ""
        }
        return RegionConfig.getInstance().formatAmountWithCurrency(
            Formatter.formatAmountWithMaxAndMinDecimal(pricePerUnit, 2, 2, true)
        )
    }

    /**
     * Returns formatted invoice article quantity and price per unit.
     */
    @Suppress("MagicNumber")
    fun getFormattedQuantityAndPrice(): String? {
        // A null quantity yields null for the whole text, even when a unit price exists.
        return quantity?.let {
            // DecimalFormat() follows the default locale's decimal separator. Trailing zeros are
            // dropped and grouping is off, so 2 gives "2" and 1.5 gives "1.5".
            val decimalFormat: DecimalFormat = DecimalFormat().apply {
                maximumFractionDigits = 3
                minimumFractionDigits = 0
                isGroupingUsed = false
            }

            // Without a unit price, the text ends at the "x", e.g. "2x".
            String.format("%sx%s", decimalFormat.format(it), getFormattedPricePerUnit())
        }
    }

    /**
     * Returns formatted invoice article's total price including VAT.
     * Formatting with 2 decimals precision.
     */
    @Suppress("MagicNumber")
    fun getFormattedTotalPriceIncludingVat(): String? {
        return totalPriceIncludingVat?.let {
            val formattedAmount = Formatter.formatAmountWithMaxAndMinDecimal(it, 2, 2, true)

            RegionConfig.getInstance().formatAmountWithCurrency(formattedAmount)
        }
    }
}
