/*
 * Sets the online payment receipt fragment's receiptControlViewModel and its userNotifier by
 * direct assignment. The ReceiptViewModel here is the online.payment.receipt type, not the
 * receiptcontrol type of the same name.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public final class OnlinePaymentReceiptBindings {
  public static void setReceiptControlViewModel(OnlinePaymentReceiptFragment targetFragment,
      ReceiptViewModel viewModel) {
    targetFragment.receiptControlViewModel = viewModel;
  }

  public static void setNotifier(OnlinePaymentReceiptFragment object, NotifyFactory notifier) {
    object.userNotifier = notifier;
  }
}
