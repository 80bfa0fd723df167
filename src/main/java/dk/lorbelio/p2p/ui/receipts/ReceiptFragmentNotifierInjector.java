/*
 * Writes a given NotifyFactory straight into the receipts ReceiptFragment's package-visible
 * notifier field.
 */
package dk.lorbelio.p2p.ui.receipts;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ReceiptFragmentNotifierInjector {

    public static void injectNotifier(ReceiptFragment instance, NotifyFactory notifier) {
        instance.notifier = notifier;
    }

}
