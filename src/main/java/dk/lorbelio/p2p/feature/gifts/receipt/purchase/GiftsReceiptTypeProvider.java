/*
 * Supplies the fragment's GiftType, read by GiftsReceiptFragmentHelper's getGiftType and passed
 * through ResultUnwrapper.checkNotNull before it is returned.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase;

import app.di.Provider;

import dk.lorbelio.p2p.feature.gifts.model.GiftType;

import checks.ResultUnwrapper;

public final class GiftsReceiptTypeProvider {
    public static GiftType getGiftType(GiftsReceiptFragment fragment) {
        return ResultUnwrapper.checkNotNull(GiftsReceiptFragmentHelper.Companion.getGiftType(fragment));
    }
}
