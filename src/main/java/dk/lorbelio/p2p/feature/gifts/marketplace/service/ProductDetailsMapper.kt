/*
 * Converts a product details response into the ProductDetails model in one expression, rebuilding
 * each nested part (seller, configuration, cover images, localized text, validity period) as its
 * model counterpart. Nearly every field is copied as it is. Only the configuration type changes
 * form, from a string to the ProductConfigurationType enum.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service

import dk.lorbelio.p2p.feature.gifts.marketplace.model.CoverImage
import dk.lorbelio.p2p.feature.gifts.marketplace.model.Localization
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductConfiguration
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductConfigurationType
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.Seller
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ValidityFromPurchase

/**
 * The configuration type goes through enum valueOf, which matches constant names exactly and is
 * case-sensitive. A string that differs from every ProductConfigurationType name, even only in
 * case, throws IllegalArgumentException, and the whole mapping then fails. Cover images keep their
 * response order, and an empty list maps to an empty list. The validity years, months and days
 * stay separate counts and are not merged into one duration.
 */
fun GetProductDetailsResponse.toProductDetails() = ProductDetails(
    id = this.id,
    disabled = disabled,
    seller = Seller(
        name = this.seller.name,
        colorLogoUrl = this.seller.colorLogoUrl,
        grayLogoUrl = this.seller.grayLogoUrl,
        addressLine1 = this.seller.addressLine1,
        addressLine2 = this.seller.addressLine2,
        businessRegistrationNumber = this.seller.businessRegistrationNumber,
        purchaseTermsUrl = this.seller.purchaseTermsUrl,
        supportEmail = this.seller.supportEmail,
        supportPhone = this.seller.supportPhone,
        openingHours = this.seller.openingHours,
    ),
    productConfiguration = ProductConfiguration(
        type = ProductConfigurationType.valueOf(this.productConfiguration.type),
        maximum = this.productConfiguration.maximum,
        minimum = this.productConfiguration.minimum,
        default = this.productConfiguration.default,
        stepSize = this.productConfiguration.stepSize,
        pricePerUnit = this.productConfiguration.pricePerUnit,
    ),
    coverImages = this.coverImages.map { coverImage ->
        CoverImage(
            url = coverImage.url
        )
    },
    localization = Localization(
        title = this.localization.title,
        subtitle = this.localization.subtitle,
        descriptionBuyer = this.localization.descriptionBuyer,
        descriptionRecipient = this.localization.descriptionRecipient,
        tag = this.localization.tag,
    ),
    validityFromPurchase = ValidityFromPurchase(
        years = this.validityFromPurchase.years,
        months = this.validityFromPurchase.months,
        days = this.validityFromPurchase.days,
    )
)
