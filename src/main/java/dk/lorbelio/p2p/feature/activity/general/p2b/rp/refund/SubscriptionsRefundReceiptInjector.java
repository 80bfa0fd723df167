/*
 * Sets the two injected fields of a SubscriptionsRefundReceiptFragment, merchantLogos from a
 * UrlImageLoader and userNotifier from a NotifyFactory, by direct assignment. Calling a setter
 * again replaces the value it wrote before.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * Assigns the injected fields of {@link SubscriptionsRefundReceiptFragment}.
 */
public final class SubscriptionsRefundReceiptInjector {
    public static void setMerchantLogos(SubscriptionsRefundReceiptFragment instance, UrlImageLoader param) {
        instance.merchantLogos = param;
    }

    public static void setUserNotifier(SubscriptionsRefundReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
