/*
 * Dagger AndroidInjector type declaring member injection for GiftsRedeemFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemFragment;

public interface GiftsRedeemInjector extends AndroidInjector<GiftsRedeemFragment> {
}
