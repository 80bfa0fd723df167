/*
 * Static helpers that assign the package-private flowNavigator, featureFlags and notifier fields
 * of a SubscriptionsLoginFragment directly. injectTracker writes featureFlags, and each call
 * overwrites the previous value.
 */
package dk.lorbelio.p2p.ui.recurring;

import app.features.FeatureFlags;
import app.features.ToggleSettings;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SubscriptionsLoginFragmentInjector {
  public static void injectFlowNavigator(final SubscriptionsLoginFragment instance,
      final ToggleSettings flowNavigator) {
    instance.flowNavigator = flowNavigator;
  }

  public static void injectTracker(final SubscriptionsLoginFragment instance,
      final FeatureFlags tracker) {
    instance.featureFlags = tracker;
  }

  public static void injectNotifier(final SubscriptionsLoginFragment instance,
      final NotifyFactory notifier) {
    instance.notifier = notifier;
  }
}
