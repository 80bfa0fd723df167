/*
 * Builds a GiftsRefundReceiptControlViewModel from Android Resources with
 * GiftsRefundReceiptFactory.createControlViewModel and returns it after
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund;

import android.content.res.Resources;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class GiftsRefundResourcesProvider {
    public static GiftsRefundReceiptControlViewModel getSubcomponent(Resources resources) {
       return ResultUnwrapper.checkNotNull(GiftsRefundReceiptFactory.createControlViewModel(resources));
    }
}
