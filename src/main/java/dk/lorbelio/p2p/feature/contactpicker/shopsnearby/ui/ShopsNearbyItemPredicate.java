/*
 * Package-private pair of tests classifying a NearbyShopItem as a shop entry or as a section
 * header.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import org.jetbrains.annotations.NotNull;

interface ShopsNearbyItemPredicate {

    boolean isShopItem(@NotNull NearbyShopItem item);

    boolean isSectionHeader(@NotNull NearbyShopItem item);
}
