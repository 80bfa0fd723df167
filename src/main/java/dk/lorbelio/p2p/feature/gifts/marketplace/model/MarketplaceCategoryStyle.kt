package dk.lorbelio.p2p.feature.gifts.marketplace.model

enum class MarketplaceCategoryStyle {
    Small,
    Large
}

/**
 * The style the backend names for a category; "Large" (in any case) gives large tiles, any other
 * style small ones.
 */
fun String.getMarketplaceCategoryStyle(): MarketplaceCategoryStyle =
    if (equals(MarketplaceCategoryStyle.Large.name, ignoreCase = true)) MarketplaceCategoryStyle.Large else MarketplaceCategoryStyle.Small
