/*
 * Supplies a fragment's GiftData by calling PurchaseOverviewHelper.readGiftData with it and
 * passing the result through ResultUnwrapper.checkNotNull before returning it.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.GiftData;

import checks.ResultUnwrapper;

public final class PurchaseOverviewGiftDataProvider {
    public static GiftData getGiftData(PurchaseOverviewHelper purchaseOverviewHelper, PurchaseOverviewFragment fragment) {
        return ResultUnwrapper.checkNotNull(purchaseOverviewHelper.readGiftData(fragment));
    }
}
