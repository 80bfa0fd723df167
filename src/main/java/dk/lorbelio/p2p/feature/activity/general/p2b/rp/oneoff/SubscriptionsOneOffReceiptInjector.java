/*
 * Writes two collaborators into a SubscriptionsOneOffReceiptFragment: a UrlImageLoader into
 * merchantLogos and a NotifyFactory into userNotifier. Each setter writes a different field, so
 * they may be called in either order.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * Assigns the injected fields of {@link SubscriptionsOneOffReceiptFragment}.
 */
public final class SubscriptionsOneOffReceiptInjector {
    public static void setMerchantLogos(SubscriptionsOneOffReceiptFragment instance, UrlImageLoader param) {
        instance.merchantLogos = param;
    }

    public static void setUserNotifier(SubscriptionsOneOffReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
