/*
 * Static setter that stores a NotifyFactory in the userNotifier field of an
 * InvoiceFuturePaymentFragment.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class FuturePaymentFragmentMembersInjector {

  public static void injectNotifier(InvoiceFuturePaymentFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
