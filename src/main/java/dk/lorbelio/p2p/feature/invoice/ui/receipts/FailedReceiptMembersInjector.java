/*
 * Static setter that stores a NotifyFactory in the userNotifier field of an
 * InvoiceFailedReceiptFragment.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class FailedReceiptMembersInjector {

  public static void injectNotifier(InvoiceFailedReceiptFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
