/*
 * Sets the receipt screen and the notifier on a MyShop pay-out confirm fragment by direct field
 * assignment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop;

import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptScreen;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MyShopConfirmInjector {

    /**
     * Stores a PayOutMyShopReceiptScreen, not a view model, in receiptControl, and replaces any
     * earlier value.
     */
    public static void setMyShopViewModel(final BoxPayOutMyShopConfirmFragment fragment, final PayOutMyShopReceiptScreen screen) {
        fragment.receiptControl = screen;
    }

    public static void setMyShopNotifier(final BoxPayOutMyShopConfirmFragment fragment, final NotifyFactory notifier) {
        fragment.userNotifier = notifier;
    }
}
