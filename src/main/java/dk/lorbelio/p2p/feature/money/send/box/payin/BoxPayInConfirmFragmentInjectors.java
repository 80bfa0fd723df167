/*
 * Static setters that assign a ReceiptControl and a NotifyFactory straight onto a
 * BoxPayInConfirmFragment's fields.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptControl;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BoxPayInConfirmFragmentInjectors {
    /**
     * This assigns receiptControl directly on the fragment.
     */
    public static void setReceiptControl(BoxPayInConfirmFragment boxPayInConfirmFragment, ReceiptControl receiptControl) {
        boxPayInConfirmFragment.receiptControl = receiptControl;
    }

    /**
     * Stores the NotifyFactory in the fragment's userNotifier field, replacing any earlier value,
     * with no null check.
     */
    public static void setNotifier(BoxPayInConfirmFragment boxPayInConfirmFragment, NotifyFactory notifyFactory) {
        boxPayInConfirmFragment.userNotifier = notifyFactory;
    }
}
