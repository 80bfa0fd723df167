/*
 * Dagger Android injector typed to GiftsConfirmFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmFragment;

public interface GiftsConfirmFragmentSubcomponentFactory extends AndroidInjector<GiftsConfirmFragment> {
}
