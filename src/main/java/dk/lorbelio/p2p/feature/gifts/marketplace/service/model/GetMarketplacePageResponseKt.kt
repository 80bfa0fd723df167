/*
 * Maps a marketplace page response onto the app.marketplace page types, keeping the title and
 * converting each element in list order. Each element's category and super tile are converted
 * independently, and a null one stays null. Categories copy their products field by field. Super
 * tiles copy every field except destinationType, which is resolved to a DestinationType constant.
 */
@file:JvmName("GetMarketplacePageResponseKt")

package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import dk.lorbelio.p2p.feature.gifts.marketplace.model.DestinationType

import app.marketplace.MarketplaceCategoryData
import app.marketplace.MarketplacePage
import app.marketplace.MarketplacePageElement
import app.marketplace.MarketplaceProductData
import app.marketplace.MarketplaceTileDto

fun GetMarketplacePageResponse.toMarketplacePage(): MarketplacePage = MarketplacePage(
    title = title,
    elements = elements.map { element ->
        MarketplacePageElement(
            category = element.category?.let {
                MarketplaceCategoryData(
                    id = it.id,
                    title = it.title,
                    style = it.style,
                    products = it.products.map { product ->
                        MarketplaceProductData(
                            id = product.id,
                            imageUrl = product.imageUrl,
                            title = product.title,
                            subtitle = product.subtitle
                        )
                    }
                )
            },
            superTile = element.superTile?.let {
                // The destinationType match compares constant names ignoring case, so both "NONE"
                // and "none" resolve to None.
                MarketplaceTileDto(
                    id = it.id,
                    // Unknown destination types fall back to None
                    destinationType = DestinationType.values().firstOrNull { dest -> dest.name.equals(it.destinationType, true) } ?: DestinationType.None,
                    destinationProductId = it.destinationProductId,
                    destinationPageId = it.destinationPageId,
                    name = it.name,
                    imageUrl = it.imageUrl,
                    accessibilityDescription = it.accessibilityDescription,
                    width = it.width,
                    height = it.height
                )
            }
        )
    }
)
