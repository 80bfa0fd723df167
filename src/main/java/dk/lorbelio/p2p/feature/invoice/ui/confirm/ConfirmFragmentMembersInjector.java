/*
 * Static setters that write four dependencies into a ConfirmInvoiceFragment. Field and parameter
 * names differ: injectFeatures stores its FeatureFlags in features, injectReceiptControl stores
 * receiptState in receiptControl, injectTracker stores analytics in tracker, and injectNotifier
 * writes userNotifier.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptControl;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ConfirmFragmentMembersInjector {

  public static void injectFeatures(ConfirmInvoiceFragment instance, FeatureFlags androidInjector) {
    instance.features = androidInjector;
  }

  public static void injectReceiptControl(ConfirmInvoiceFragment instance, ReceiptControl receiptState) {
    instance.receiptControl = receiptState;
  }

  public static void injectTracker(ConfirmInvoiceFragment instance, TrackingManager analytics) {
    instance.tracker = analytics;
  }

  public static void injectNotifier(ConfirmInvoiceFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
