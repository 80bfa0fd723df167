/*
 * Static setters that write collaborators straight into fields of
 * SubscriptionsOneOffPaymentFragment, one field per method, with no checks and no return value.
 * Each call overwrites its field, so a null argument clears it and a repeated call replaces the
 * earlier value. The fields are assigned directly from this class, so the fragment must keep them
 * visible to this package.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.ReservationReceiptView;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class SubscriptionsOneOffPaymentFragmentInjector {
    public static void setPaySourceRepository(SubscriptionsOneOffPaymentFragment instance, PaySourceRepositoryContract presenter) {
        instance.paySourceRepository = presenter;
    }

    public static void setConfirmedCallback(SubscriptionsOneOffPaymentFragment instance, SubscriptionsOneOffPaymentFragment.ConfirmedCallback listener) {
        instance.confirmedCallback = listener;
    }

    public static void setFeatures(SubscriptionsOneOffPaymentFragment instance, FeatureFlags navigator) {
        instance.features = navigator;
    }

    public static void setImageLoader(SubscriptionsOneOffPaymentFragment instance, UrlImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The ReservationReceiptView is stored in receiptControl, not in a field named after its type.
     */
    public static void setReceiptControl(SubscriptionsOneOffPaymentFragment instance, ReservationReceiptView resources) {
        instance.receiptControl = resources;
    }

    public static void setNotifier(SubscriptionsOneOffPaymentFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
