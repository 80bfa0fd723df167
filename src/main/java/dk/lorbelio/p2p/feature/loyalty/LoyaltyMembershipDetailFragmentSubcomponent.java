/*
 * Declares no members; dagger.android injection for LoyaltyMembershipDetailFragment comes from
 * AndroidInjector.
 */
package dk.lorbelio.p2p.feature.loyalty;

import dagger.android.AndroidInjector;

public interface LoyaltyMembershipDetailFragmentSubcomponent extends AndroidInjector<LoyaltyMembershipDetailFragment>{
}
