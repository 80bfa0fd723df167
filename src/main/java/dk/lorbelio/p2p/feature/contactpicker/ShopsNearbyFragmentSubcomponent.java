/*
 * Dagger AndroidInjector whose inject method takes a ShopsNearbyFragment.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragment;

public interface ShopsNearbyFragmentSubcomponent extends AndroidInjector<ShopsNearbyFragment> {
}
