/*
 * Dagger Android injector typed to MarketplacePageFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragment;

public interface MarketplacePageFragmentSubcomponentFactory extends AndroidInjector<MarketplacePageFragment> {
}
