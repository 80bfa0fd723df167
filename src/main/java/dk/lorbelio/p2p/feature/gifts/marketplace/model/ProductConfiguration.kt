package dk.lorbelio.p2p.feature.gifts.marketplace.model

/**
 * How the buyer picks the amount or quantity of a product: from minimum to maximum in steps of
 * stepSize, starting at default; pricePerUnit is the price of one step when the type is a quantity.
 */
data class ProductConfiguration(
    val type: ProductConfigurationType,
    val maximum: Int,
    val minimum: Int,
    val default: Int,
    val stepSize: Int,
    val pricePerUnit: Double
)
