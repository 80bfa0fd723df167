/*
 * Static setters that hand an InvoiceContextFragment its three dependencies by direct field
 * writes. Each call replaces the field's current value and makes no checks, so the fields hold
 * whatever is passed, null included.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * UrlImageLoader is stored in merchantLogos, TrackingManager in tracker, and NotifyFactory in
 * userNotifier.
 */
public final class ContextFragmentMembersInjector {

  public static void injectMerchantLogos(InvoiceContextFragment instance, UrlImageLoader imageLoader) {
    instance.merchantLogos = imageLoader;
  }

  public static void injectTracker(InvoiceContextFragment instance, TrackingManager analytics) {
    instance.tracker = analytics;
  }

  public static void injectNotifier(InvoiceContextFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
