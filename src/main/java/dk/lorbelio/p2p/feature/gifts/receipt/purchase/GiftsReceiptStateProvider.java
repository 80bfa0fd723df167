/*
 * Creates a GiftsReceiptFragment's PurchaseReceiptViewModel via the helper's createViewModel;
 * GiftsReceiptPurchaseProvider.getPurchase takes this as its state argument.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftsReceiptStateProvider {
    public static PurchaseReceiptViewModel getState(GiftsReceiptFragment fragment) {
        return ResultUnwrapper.checkNotNull(GiftsReceiptFragmentHelper.Companion.createViewModel(fragment));
    }
}
