/*
 * Static injection helpers that assign a ReceiptControl and a NotifyFactory directly to the
 * receiptControl and userNotifier fields of GiftPayOutMyShopReceiptFragment. The two fields are
 * separate, so the call order does not matter.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftPayOutMyShopReceiptInjector {
    public static void injectReceiptControl(GiftPayOutMyShopReceiptFragment instance, ReceiptControl value) {
        instance.receiptControl = value;
    }

    public static void injectNotifier(GiftPayOutMyShopReceiptFragment instance, NotifyFactory value) {
        instance.userNotifier = value;
    }
}
