/*
 * Static setters for SubscriptionsRecurringPaymentFragment: the UrlImageLoader goes into
 * merchantLogos and the NotifyFactory into userNotifier, each call replacing the previous value,
 * null included.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class SubscriptionsRecurringPaymentFragmentInjector {
    public static void setMerchantLogos(SubscriptionsRecurringPaymentFragment instance, UrlImageLoader imageLoader) {
        instance.merchantLogos = imageLoader;
    }

    public static void setNotifier(SubscriptionsRecurringPaymentFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
