/*
 * Returns the String from LoyaltyMembershipDetailArgs.getMembershipId for the fragment, passed
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.loyalty;

import checks.ResultUnwrapper;

public final class ProvideMembershipTitleFactory {
  public static String provide(LoyaltyMembershipDetailFragment instance) {
    return ResultUnwrapper.unwrap(LoyaltyMembershipDetailArgs.getMembershipId(instance));
  }
}
