package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SuccessReceiptView;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

/**
 * Static setters for the retry fragment. Each call overwrites its field, null included. The
 * SuccessReceiptView goes into receiptControl, which is where the fragment reads it.
 */
public final class SubscriptionsRecurringRetryPaymentFragmentInjector {
    public static void setFeatures(SubscriptionsRecurringRetryPaymentFragment instance, FeatureFlags navigator) {
        instance.features = navigator;
    }

    public static void setMerchantLogos(SubscriptionsRecurringRetryPaymentFragment instance, UrlImageLoader imageLoader) {
        instance.merchantLogos = imageLoader;
    }

    public static void setReceiptControl(SubscriptionsRecurringRetryPaymentFragment instance, SuccessReceiptView retryListener) {
        instance.receiptControl = retryListener;
    }

    public static void setNotifier(SubscriptionsRecurringRetryPaymentFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
