/*
 * Holds the two header strings for the amount and quantity parts of product configuration.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

data class ConfigurationHeaderTexts(
    val amountHeader: String,
    val quantityHeader: String
)
