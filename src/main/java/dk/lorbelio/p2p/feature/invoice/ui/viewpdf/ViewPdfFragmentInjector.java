/*
 * Writes the fragment's userNotifier field directly, so that field must stay non-private in this
 * package.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ViewPdfFragmentInjector {
  public static void setNotifier(ViewInvoicePdfFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
