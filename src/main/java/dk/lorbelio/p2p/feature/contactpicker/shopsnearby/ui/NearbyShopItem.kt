/*
 * A sealed set of row types for the nearby-shops list: one data row per shop, plus singleton
 * Placeholder, Header, Footer and Divider rows. Every type implements the two
 * ShopsNearbyItemPredicate comparisons. A shop row compares by its fields, and each singleton
 * matches only itself.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.contacts.Alias

sealed class NearbyShopItem : ShopsNearbyItemPredicate {
    data class NearbyShop(
        val name: String,
        val alias: Alias,
        val photoUrl: String,
        val distance: Int,
        val cornerRoundingStyle: BorderStyle = BorderStyle.NONE
    ) : NearbyShopItem() {
        /**
         * Alias and cornerRoundingStyle are ignored here, so two shops with equal name, photoUrl
         * and distance but different aliases still match.
         */
        override fun isShopItem(other: NearbyShopItem): Boolean =
            other is NearbyShop &&
                    name == other.name &&
                    photoUrl == other.photoUrl &&
                    distance == other.distance

        /**
         * This is the stricter check: it adds alias equality on top of isShopItem, but it still
         * ignores cornerRoundingStyle.
         */
        override fun isSectionHeader(other: NearbyShopItem): Boolean =
            other is NearbyShop &&
                    alias == other.alias &&
                    isShopItem(other)
    }

    /**
     * In this and each following singleton, both predicates reduce to a type check.
     */
    object Placeholder : NearbyShopItem() {
        override fun isShopItem(other: NearbyShopItem): Boolean =
            other is Placeholder

        override fun isSectionHeader(other: NearbyShopItem): Boolean =
            other is Placeholder
    }

    object Header : NearbyShopItem() {
        override fun isShopItem(other: NearbyShopItem): Boolean =
            other is Header

        override fun isSectionHeader(other: NearbyShopItem): Boolean =
            other is Header
    }

    object Footer : NearbyShopItem() {
        override fun isShopItem(other: NearbyShopItem): Boolean =
            other is Footer

        override fun isSectionHeader(other: NearbyShopItem): Boolean =
            other is Footer
    }

    object Divider : NearbyShopItem() {
        override fun isShopItem(other: NearbyShopItem): Boolean =
            other is Divider

        override fun isSectionHeader(other: NearbyShopItem): Boolean =
            other is Divider
    }
}
