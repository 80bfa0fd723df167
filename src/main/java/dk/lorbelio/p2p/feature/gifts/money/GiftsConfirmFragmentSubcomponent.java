/*
 * Narrows dagger.android's AndroidInjector to GiftsConfirmFragment, so inject accepts only that
 * fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmFragment;

public interface GiftsConfirmFragmentSubcomponent extends AndroidInjector<GiftsConfirmFragment> {
}
