/*
 * Turns service shops into list rows. Each alias type is resolved once against the feature flags.
 * Only MyShop and PrivatePayment shops are kept, in their input order, so empty input gives an
 * empty list.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import alias.AliasTypeResolver

fun List<ShopNearby>.toNearbyShopItems(features: FeatureFlags): List<NearbyShopItem.NearbyShop> {
    val shopsWithAliasType = this.map {
        Pair(
            it,
            AliasTypeResolver.resolve(it.alias, features)
        )
    }

    // Shops whose alias resolves to any other type are dropped, so the result can be shorter than
    // the input.
    val filteredList = shopsWithAliasType.filter {
        it.second == AliasType.MyShop ||
                it.second == AliasType.PrivatePayment
    }

    return filteredList.map {
        // cornerRoundingStyle is left at its NONE default.
        NearbyShopItem.NearbyShop(
            name = it.first.name,
            alias = Alias(it.first.alias, it.second),
            photoUrl = it.first.imageUrl,
            distance = it.first.distance
        )
    }
}
