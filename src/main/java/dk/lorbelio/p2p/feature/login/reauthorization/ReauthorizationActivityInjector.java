package dk.lorbelio.p2p.feature.login.reauthorization;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Writes tracker and userNotifier directly, so both must stay non-private in this
 * package.
 */
public final class ReauthorizationActivityInjector {
  public static void setLimitsTracker(ReauthorizationActivity instance,
      TrackingManager reauthorizationTracker) {
    instance.tracker = reauthorizationTracker;
  }

  public static void setNotifier(ReauthorizationActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
