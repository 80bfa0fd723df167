/*
 * Dagger AndroidInjector whose inherited inject method fills MarketplacePageFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragment;

public interface MarketplacePageInjector  extends AndroidInjector<MarketplacePageFragment> { }
