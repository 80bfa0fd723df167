/*
 * Stores a ReceiptControl and a NotifyFactory into a BoxPayInReceiptFragment's receiptControl and
 * userNotifier fields. The two setters are independent, and each overwrites its field without any
 * checks.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BoxPayInReceiptBindings {
  public static void setReceiptControl(BoxPayInReceiptFragment targetFragment,
      ReceiptControl receiptControl) {
    targetFragment.receiptControl = receiptControl;
  }

  public static void setNotifier(BoxPayInReceiptFragment object, NotifyFactory notifier) {
    object.userNotifier = notifier;
  }
}
