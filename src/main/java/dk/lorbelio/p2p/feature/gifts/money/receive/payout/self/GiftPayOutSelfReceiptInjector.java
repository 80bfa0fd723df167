/*
 * Static injection helpers that assign a GiftPayOutSelfReceiptView and a NotifyFactory directly to
 * the receiptControl and userNotifier fields of GiftPayOutSelfReceiptFragment. The two fields are
 * separate, so the call order does not matter.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftPayOutSelfReceiptInjector {
    public static void injectReceiptControl(GiftPayOutSelfReceiptFragment instance, GiftPayOutSelfReceiptView value) {
        instance.receiptControl = value;
    }

    public static void injectNotifier(GiftPayOutSelfReceiptFragment instance, NotifyFactory value) {
        instance.userNotifier = value;
    }
}
