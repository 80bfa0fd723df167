/*
 * Dagger Android injector typed to GiftsWrappingFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingFragment;

public interface GiftsWrappingFragmentSubcomponentFactory extends AndroidInjector<GiftsWrappingFragment> {
}
