/*
 * Static setters fill LimitsActivity's features, tracker and userNotifier fields directly, so all
 * three must stay non-private in this package. The parameter names differ from the fields they
 * fill.
 */
package dk.lorbelio.p2p.feature.limits;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class LimitsActivityInjector {
  public static void setFeatures(LimitsActivity instance, FeatureFlags viewModelFactory) {
    instance.features = viewModelFactory;
  }

  public static void setLimitsTracker(LimitsActivity instance, TrackingManager limitsTracker) {
    instance.tracker = limitsTracker;
  }

  public static void setNotifier(LimitsActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
