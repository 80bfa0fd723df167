/*
 * Returns the Membership from LoyaltyMembershipDetailArgs.getMembership for the fragment, after
 * passing it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.loyalty;

import dk.lorbelio.p2p.feature.loyalty.model.Membership;

import checks.ResultUnwrapper;

public final class ProvideMembershipFactory {
  public static Membership provide(LoyaltyMembershipDetailFragment instance) {
    return ResultUnwrapper.unwrap(LoyaltyMembershipDetailArgs.getMembership(instance));
  }
}
