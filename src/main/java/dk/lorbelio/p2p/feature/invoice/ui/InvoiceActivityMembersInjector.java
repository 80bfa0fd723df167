/*
 * Static setters that write the FeatureFlags and NotifyFactory dependencies straight into the
 * package-visible fields of an InvoiceActivity, replacing any earlier value.
 */
package dk.lorbelio.p2p.feature.invoice.ui;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class InvoiceActivityMembersInjector {

  public static void injectAndroidInjector(InvoiceActivity instance, FeatureFlags androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectNotifier(InvoiceActivity instance, NotifyFactory notifier) {
    instance.notifier = notifier;
  }
}
