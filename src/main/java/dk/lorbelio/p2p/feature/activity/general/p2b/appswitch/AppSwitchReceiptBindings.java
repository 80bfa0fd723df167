/*
 * Writes injected collaborators into an AppSwitchReceiptFragment by direct field assignment. One
 * static method stores the receipt delegate in receiptControl and the other stores the notify
 * factory in userNotifier; neither depends on the other.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch;

import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;

public final class AppSwitchReceiptBindings {
  public static void setReceiptViewModel(AppSwitchReceiptFragment object,
      ReceiptFragmentDelegate<?, ReceiptViewModel, PaymentWithDetails> receiptViewModel) {
    object.receiptControl = receiptViewModel;
  }

  public static void setNotifier(AppSwitchReceiptFragment object, NotifyFactory notifier) {
    object.userNotifier = notifier;
  }
}
