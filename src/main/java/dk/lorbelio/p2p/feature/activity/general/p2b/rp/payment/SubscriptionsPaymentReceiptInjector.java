/*
 * Fills the merchantLogos and userNotifier fields of a SubscriptionsPaymentReceiptFragment with
 * the given UrlImageLoader and NotifyFactory. Each setter touches one field only, so calling one
 * leaves the other field as it was.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * Assigns the injected fields of {@link SubscriptionsPaymentReceiptFragment}.
 */
public final class SubscriptionsPaymentReceiptInjector {
    public static void setMerchantLogos(SubscriptionsPaymentReceiptFragment instance, UrlImageLoader param) {
        instance.merchantLogos = param;
    }

    public static void setUserNotifier(SubscriptionsPaymentReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
