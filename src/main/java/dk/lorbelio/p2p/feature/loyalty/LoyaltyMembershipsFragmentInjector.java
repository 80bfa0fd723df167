/*
 * Writes the given loyalty tracker into LoyaltyMembershipsFragment's tracker field, which must
 * stay non-private in this package.
 */
package dk.lorbelio.p2p.feature.loyalty;

import app.mvi.TrackingManager;

public final class LoyaltyMembershipsFragmentInjector {
  public static void setLimitsTracker(LoyaltyMembershipsFragment instance,
      TrackingManager loyaltyTracker) {
    instance.tracker = loyaltyTracker;
  }
}
