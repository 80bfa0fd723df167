package dk.lorbelio.p2p.feature.gifts.marketplace.model

/**
 * A marketplace product as the screens show it (see toProductDetails).
 */
data class ProductDetails(
    val id: String,
    val disabled: Boolean,
    val seller: Seller,
    val productConfiguration: ProductConfiguration,
    val coverImages: List<CoverImage>,
    val localization: Localization,
    val validityFromPurchase: ValidityFromPurchase
)
