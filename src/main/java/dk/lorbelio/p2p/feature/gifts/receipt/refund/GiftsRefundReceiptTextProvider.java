package dk.lorbelio.p2p.feature.gifts.receipt.refund;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftsRefundReceiptTextProvider {
    /**
     * The String supplied here is the gift id that GiftsRefundReceiptFactory.giftId reads from the fragment.
     */
    public static String getText(GiftsRefundReceiptFragment subcomponent) {
        return ResultUnwrapper.checkNotNull(GiftsRefundReceiptFactory.giftId(subcomponent));
    }
}
