/*
 * Supplies a String for a PurchaseOverviewFragment: the helper's readMoneyGiftLabel result, passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class PurchaseOverviewTextProvider {
    public static String getText(PurchaseOverviewHelper purchaseOverviewHelper, PurchaseOverviewFragment fragment) {
        return ResultUnwrapper.checkNotNull(purchaseOverviewHelper.readMoneyGiftLabel(fragment));
    }
}
