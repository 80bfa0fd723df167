/*
 * Dagger AndroidInjector whose inherited inject method fills GiftsRefundReceiptFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptFragment;

public interface GiftsRefundReceiptInjector extends AndroidInjector<GiftsRefundReceiptFragment> {
}
