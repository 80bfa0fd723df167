/*
 * Injects an OnlineReceiptFragment's receiptControl with a delegate typed on the receiptcontrol
 * ReceiptViewModel and OnlineReceiptModel, and its userNotifier with a NotifyFactory. Each is a
 * direct field write.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class OnlineReceiptBindings {
  /**
   * The wildcard first type argument lets any delegate whose second and third types match be
   * stored here.
   */
  public static void setReceiptViewModel(OnlineReceiptFragment targetFragment,
      ReceiptFragmentDelegate<?, ReceiptViewModel, OnlineReceiptModel> viewModel) {
    targetFragment.receiptControl = viewModel;
  }

  public static void setNotifier(OnlineReceiptFragment targetFragment, NotifyFactory notifier) {
    targetFragment.userNotifier = notifier;
  }
}
