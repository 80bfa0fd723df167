/*
 * Gives a ReceiptFragment its contacts loader, feature flags, invoice service, image loader and
 * notifier, with one static method per field. Nothing is checked: each call just assigns the
 * reference, so a null is stored as given and a second call replaces the first. These calls must
 * run before the fragment first reads those fields, or it will see unset values.
 */
package dk.lorbelio.p2p.ui.activity;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * These setters write straight into ReceiptFragment fields, so those fields must stay visible to
 * this package.
 */
public final class ReceiptFragmentFieldSetters {

  public static void setContactLoader(ReceiptFragment instance, ContactsLoader contactLoader) {
    instance.contactLoader = contactLoader;
  }

  public static void setFeatureFlags(ReceiptFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setInvoiceService(ReceiptFragment instance, InvoiceService invoiceService) {
    instance.invoiceService = invoiceService;
  }

  public static void setImageLoader(ReceiptFragment instance, UrlImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setNotifier(ReceiptFragment instance, NotifyFactory notifier) {
    instance.notifier = notifier;
  }
}
