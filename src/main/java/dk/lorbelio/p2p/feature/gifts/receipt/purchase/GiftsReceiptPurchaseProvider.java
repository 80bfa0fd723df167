/*
 * Builds the PurchaseReceiptView for a GiftsReceiptFragment through GiftsReceiptFragmentHelper's
 * createPresenter. The view model it needs, which GiftsReceiptStateProvider.getState can supply,
 * is an argument, and the result passes through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.di.Provider;

import dk.lorbelio.p2p.helper.RegionConfig;

import checks.ResultUnwrapper;

public final class GiftsReceiptPurchaseProvider {
    public static PurchaseReceiptView getPurchase(GiftsReceiptFragment fragment,
                                                  PurchaseReceiptViewModel state,
                                                  RegionConfig helper) {
        return ResultUnwrapper.checkNotNull(GiftsReceiptFragmentHelper.Companion.createPresenter(fragment, state, helper));
    }
}
