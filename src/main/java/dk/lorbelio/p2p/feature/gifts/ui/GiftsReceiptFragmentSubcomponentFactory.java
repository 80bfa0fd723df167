/*
 * Dagger Android injector typed to GiftsReceiptFragment from the purchase receipt package.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragment;

public interface GiftsReceiptFragmentSubcomponentFactory extends AndroidInjector<GiftsReceiptFragment> {
}
