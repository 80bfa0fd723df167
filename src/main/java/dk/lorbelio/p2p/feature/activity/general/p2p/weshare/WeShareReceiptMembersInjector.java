/*
 * Assigns the receipt control and the notifier directly to fields of a WeShareReceiptFragment;
 * each call overwrites the field with the value given.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class WeShareReceiptMembersInjector {

    public static void setReceiptControl(WeShareReceiptFragment instance, WeShareReceiptControl model) {
        instance.receiptControl = model;
    }

    public static void setNotifier(WeShareReceiptFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
