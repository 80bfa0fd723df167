package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class ShopsNearbyItemUtils {

    /**
     * Negative positions pass the check below and make list.get throw.
     */
    public static final NearbyShopItem getItem(List list, int position) {
        return getItemOrNull(list, position);
    }

    // Logs and returns null instead of throwing when the position is past the end of the list
    private static final NearbyShopItem getItemOrNull(List<? extends NearbyShopItem> list, int position) {
        NearbyShopItem item;
        // getLastIndex is size - 1: with 3 items, position 3 gives null, and an empty list gives
        // null even for position 0.
        if (CollectionsKt.getLastIndex(list) < position) {
            Exception ex = new IllegalStateException("ShopsNearby differ.size=" + CollectionsKt.getLastIndex(list) + ", getItemViewType with " + position);
            Timber.d(ex);
            item = null;
        } else {
            item = list.get(position);
        }

        return item;
    }
}
