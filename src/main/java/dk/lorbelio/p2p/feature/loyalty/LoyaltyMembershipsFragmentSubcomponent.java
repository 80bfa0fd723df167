/*
 * Declares no members; dagger.android injection for LoyaltyMembershipsFragment comes from
 * AndroidInjector.
 */
package dk.lorbelio.p2p.feature.loyalty;

import dagger.android.AndroidInjector;

public interface LoyaltyMembershipsFragmentSubcomponent extends AndroidInjector<LoyaltyMembershipsFragment>{
}
