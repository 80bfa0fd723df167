/*
 * Writes LimitsInfoFragment's tracker and userNotifier fields directly from the given arguments,
 * so both must stay non-private in this package.
 */
package dk.lorbelio.p2p.feature.limits.info;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class LimitsInfoFragmentInjector {
  public static void setLimitsTracker(LimitsInfoFragment instance, TrackingManager limitsTracker) {
    instance.tracker = limitsTracker;
  }

  public static void setNotifier(LimitsInfoFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
