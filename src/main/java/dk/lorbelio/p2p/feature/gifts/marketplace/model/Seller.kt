package dk.lorbelio.p2p.feature.gifts.marketplace.model

data class Seller(
    val name: String,
    val colorLogoUrl: String,
    val grayLogoUrl: String,
    val addressLine1: String,
    val addressLine2: String,
    val businessRegistrationNumber: String,
    val purchaseTermsUrl: String,
    val supportEmail: String,
    val supportPhone: String,
    val openingHours: String
)
