/*
 * Narrows dagger.android's AndroidInjector to PurchaseOverviewFragment, so its inject method
 * accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewFragment;

public interface PurchaseOverviewFragmentSubcomponent extends AndroidInjector<PurchaseOverviewFragment> {
}
