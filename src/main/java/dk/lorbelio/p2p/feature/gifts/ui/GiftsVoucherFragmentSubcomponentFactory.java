/*
 * Dagger Android injector typed to GiftsVoucherFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherFragment;

public interface GiftsVoucherFragmentSubcomponentFactory extends AndroidInjector<GiftsVoucherFragment> {
}
