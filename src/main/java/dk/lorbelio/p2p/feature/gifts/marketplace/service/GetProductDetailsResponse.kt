package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep

/**
 * A marketplace product (marketplace-restapi .../retail/products).
 */
@Keep
data class GetProductDetailsResponse(
    val id: String,
    val disabled: Boolean,
    val seller: SellerResponse,
    val productConfiguration: ProductConfigurationResponse,
    val coverImages: List<CoverImageResponse>,
    val localization: LocalizationResponse,
    val validityFromPurchase: ValidityFromPurchaseResponse,
)
