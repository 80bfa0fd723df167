/*
 * Dagger Android injector typed to MarketplaceProductConfigurationFragment, from the marketplace
 * productconfiguration package, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationFragment;

public interface MarketplaceProductConfigurationFragmentSubcomponentFactory extends AndroidInjector<MarketplaceProductConfigurationFragment> {
}
