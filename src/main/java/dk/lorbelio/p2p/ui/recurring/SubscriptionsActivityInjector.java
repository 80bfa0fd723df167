/*
 * Static helpers that write dependencies straight into package-visible fields of a
 * SubscriptionsActivity, one field per method. Method names do not always match the target field:
 * injectFlowNavigator sets toggleSettings, injectTracker sets featureFlags and injectSettings sets
 * trackingManager. Nothing is checked, and each call overwrites the previous value.
 */
package dk.lorbelio.p2p.ui.recurring;

import app.features.FeatureFlags;
import app.features.ToggleSettings;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.RecurringPaymentService;
import dk.lorbelio.p2p.service.toggle.ToggleService;

public final class SubscriptionsActivityInjector {
  public static void injectFlowNavigator(final SubscriptionsActivity instance, final ToggleSettings flowNavigator) {
    instance.toggleSettings = flowNavigator;
  }

  public static void injectTracker(final SubscriptionsActivity instance, final FeatureFlags tracker) {
    instance.featureFlags = tracker;
  }

  public static void injectService(final SubscriptionsActivity instance,
      final RecurringPaymentService service) {
    instance.recurringPaymentService = service;
  }

  public static void injectToggleService(final SubscriptionsActivity instance,
      final ToggleService toggleService) {
    instance.toggleService = toggleService;
  }

  public static void injectSettings(final SubscriptionsActivity instance,
      final TrackingManager settings) {
    instance.trackingManager = settings;
  }

  public static void injectNotifier(final SubscriptionsActivity instance,
      final NotifyFactory notifier) {
    instance.notifyFactory = notifier;
  }
}
