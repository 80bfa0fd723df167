/*
 * Dagger Android injector typed to GiftsRedeemFragment, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemFragment;

public interface GiftsRedeemFragmentSubcomponentFactory extends AndroidInjector<GiftsRedeemFragment> {
}
