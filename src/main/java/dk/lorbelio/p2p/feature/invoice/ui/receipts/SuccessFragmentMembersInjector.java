/*
 * Static setters that write a ReceiptControl into receiptControl and a NotifyFactory into
 * userNotifier on an InvoiceSuccessFragment, replacing any earlier values.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SuccessFragmentMembersInjector {

  public static void injectReceiptControl(InvoiceSuccessFragment instance, ReceiptControl receiptState) {
    instance.receiptControl = receiptState;
  }

  public static void injectNotifier(InvoiceSuccessFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
