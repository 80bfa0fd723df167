/*
 * Writes LoyaltyMembershipDetailFragment's tracker and userNotifier fields directly;
 * setLimitsTracker stores the loyalty tracker it is given, so both fields must stay non-private
 * here.
 */
package dk.lorbelio.p2p.feature.loyalty;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class LoyaltyMembershipDetailFragmentInjector {
  public static void setLimitsTracker(LoyaltyMembershipDetailFragment instance,
      TrackingManager loyaltyTracker) {
    instance.tracker = loyaltyTracker;
  }

  public static void setNotifier(LoyaltyMembershipDetailFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
