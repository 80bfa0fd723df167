/*
 * Dagger Android injector typed to PurchaseOverviewFragment, so it fills that fragment's
 * injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewFragment;

public interface PurchaseOverviewFragmentSubcomponentFactory extends AndroidInjector<PurchaseOverviewFragment> {
}
