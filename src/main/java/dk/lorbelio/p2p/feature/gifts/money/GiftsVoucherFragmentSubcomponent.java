/*
 * Narrows dagger.android's AndroidInjector to GiftsVoucherFragment, so inject accepts only that
 * fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherFragment;

public interface GiftsVoucherFragmentSubcomponent extends AndroidInjector<GiftsVoucherFragment> {
}
