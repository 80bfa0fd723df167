/*
 * Dagger AndroidInjector type that injects the members of GiftsReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragment;

public interface GiftsReceiptInjector extends AndroidInjector<GiftsReceiptFragment> {
}
