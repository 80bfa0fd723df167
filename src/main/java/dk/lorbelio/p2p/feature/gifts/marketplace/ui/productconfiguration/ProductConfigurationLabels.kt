/*
 * Companion functions gather what the product configuration screen displays or needs: currency
 * amount format patterns, the primary button prefix, the amount and quantity headers, the validity
 * phrases and the product id. Texts come from the fragment's resources, so those calls need a
 * fragment attached to a context. productId instead reads the fragment's arguments, which
 * requireArguments expects to be set. The class is abstract and holds no state.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
// Supplies texts, formats and arguments for the marketplace product configuration screen.
abstract class ProductConfigurationLabels {
    companion object {
        /**
         * The pattern is a format string for two decimals followed by the currency code. For
         * example, with a code of DKK it is "%.2f DKK", and formatting 12.5 gives "12.50 DKK".
         */
        fun decimalAmountFormat(countryHelper: CountryHelper): String =
            "%.2f " + countryHelper.currencyCode()

        fun primaryButtonPrefix(fragment: MarketplaceProductConfigurationFragment): String =
            fragment.resources.getString(
                R.string.gifts_marketplace_product_configuration_primary_button_prefix
            )

        fun amountQuantityHeaders(fragment: MarketplaceProductConfigurationFragment): ConfigurationHeaderTexts =
            with(fragment.resources) {
                ConfigurationHeaderTexts(
                    amountHeader = getString(
                        R.string.gifts_marketplace_product_configuration_amount_header
                    ),
                    quantityHeader = getString(
                        R.string.gifts_marketplace_product_configuration_quantity_header
                    )
                )
            }

        fun productId(fragment: MarketplaceProductConfigurationFragment): String {
            // requireArguments throws when the fragment has no arguments at all. fromBundle throws
            // IllegalArgumentException when productId is missing or null.
            val args = MarketplaceProductConfigurationFragmentArgs.fromBundle(fragment.requireArguments())
            return args.productId
        }

        fun validityTexts(fragment: MarketplaceProductConfigurationFragment): ValidityTextFormats =
            with(fragment.resources) {
                // The arguments are positional, so their order must match the ValidityTextFormats
                // constructor: years, months, days, each as plural then singular, then no expiry.
                ValidityTextFormats(
                    getString(R.string.gifts_marketplace_product_configuration_validity_multiple_years_format),
                    getString(R.string.gifts_marketplace_product_configuration_validity_one_year),
                    getString(R.string.gifts_marketplace_product_configuration_validity_multiple_months_format),
                    getString(R.string.gifts_marketplace_product_configuration_validity_one_month),
                    getString(R.string.gifts_marketplace_product_configuration_validity_multiple_days_format),
                    getString(R.string.gifts_marketplace_product_configuration_validity_one_day),
                    getString(R.string.gifts_marketplace_product_configuration_validity_does_not_expire)
                )
            }

        /**
         * This is the integer counterpart of decimalAmountFormat, and it must be given an integer
         * value, because %d rejects a floating point argument with an exception. For example, 50
         * with a code of DKK gives "50 DKK".
         */
        fun integerAmountFormat(countryHelper: CountryHelper): String =
            "%d " + countryHelper.currencyCode()
    }
}
