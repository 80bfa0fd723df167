/*
 * Dagger AndroidInjector whose inject method fills GiftsVoucherFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherFragment;

public interface GiftsVoucherInjector extends AndroidInjector<GiftsVoucherFragment> {
}
