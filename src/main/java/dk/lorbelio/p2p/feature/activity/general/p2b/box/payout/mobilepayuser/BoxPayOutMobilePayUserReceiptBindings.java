/*
 * Injects a PayOutMobilePayUserReceiptView into the fragment's receiptControl field and a
 * NotifyFactory into its userNotifier field. Both are plain assignments with no checks, and either
 * setter may run alone.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BoxPayOutMobilePayUserReceiptBindings {
  public static void setReceiptControl(BoxPayOutMobilePayUserReceiptFragment fragment,
      PayOutMobilePayUserReceiptView view) {
    fragment.receiptControl = view;
  }

  public static void setNotifier(BoxPayOutMobilePayUserReceiptFragment object,
      NotifyFactory notifier) {
    object.userNotifier = notifier;
  }
}
