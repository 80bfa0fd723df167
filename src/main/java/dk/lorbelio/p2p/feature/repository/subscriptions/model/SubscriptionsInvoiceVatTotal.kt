package dk.lorbelio.p2p.feature.repository.subscriptions.model

import android.os.Parcelable

import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

/**
 * Subscriptions invoice vat total model to store invoice vat data.
 */
@Parcelize
data class SubscriptionsInvoiceVatTotal constructor(
    private val vatRate: BigDecimal?,
    private val totalVatAmount: BigDecimal?
) : Parcelable {

    /**
     * Returns formatted total vat amount.
     * Formatting with 2 decimals precision.
     */
    @Suppress("MagicNumber")
    fun getFormattedTotalVatAmount(): String? {
        // A null amount yields null rather than an empty string, so callers must handle null.
        return totalVatAmount?.let {
            val formattedAmount = Formatter.formatAmountWithMaxAndMinDecimal(it, 2, 2, true)

            RegionConfig.getInstance().formatAmountWithCurrency(formattedAmount)
        }
    }

    /**
     * Returns formatted VAT rate followed by a percent sign. Formatting with at most 2 decimals.
     */
    fun getFormattedVatRate(): String? {
        return vatRate?.let {
            // The inner return exits the function with the same value the let would produce. The
            // "%" is appended with no space.
            return Formatter.formatAmountWithMaxAndMinDecimal(it, 2, 0, true) + "%"
        }
    }
}
