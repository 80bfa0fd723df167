/*
 * Holds one order line with its quantity, title, and preformatted price and VAT strings.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

data class OrderLineItem(
    val quantity: Int,
    val title: String,
    val formattedPriceWithCurrency: String,
    val formattedVatWithCurrency: String
)
