/*
 * Supplies the String that GiftsReceiptFragmentHelper's getGiftId returns for a fragment, passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftsReceiptTextProvider {
    public static String getText(GiftsReceiptFragment fragment) {
        return ResultUnwrapper.checkNotNull(GiftsReceiptFragmentHelper.Companion.getGiftId(fragment));
    }
}
