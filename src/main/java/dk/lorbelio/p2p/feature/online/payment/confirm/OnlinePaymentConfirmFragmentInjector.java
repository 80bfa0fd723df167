/*
 * Static setters that fill the confirm fragment's region config, feature flags, payment tracker,
 * receipt view and notifier fields. Each one is a plain assignment to a separate field with no
 * check, so their order does not matter. The tracker and receipt arguments have the types that
 * OnlinePaymentConfirmStatusModule and OnlinePaymentConfirmReceiptModule return.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.online.payment.receipt.SuccessReceiptView;
import dk.lorbelio.p2p.helper.RegionConfig;
import tracking.OnlinePaymentTracker;

public final class OnlinePaymentConfirmFragmentInjector {

    /**
     * The RegionConfig is stored in the field named countryHelper.
     */
    public static void injectHelper(OnlinePaymentConfirmFragment instance, RegionConfig helper) {
        instance.countryHelper = helper;
    }

    public static void injectFeatures(OnlinePaymentConfirmFragment instance, FeatureFlags router) {
        instance.features = router;
    }

    public static void injectOnlineTrackerHelper(OnlinePaymentConfirmFragment instance, OnlinePaymentTracker viewModel) {
        instance.onlineTrackerHelper = viewModel;
    }

    /**
     * Takes the SuccessReceiptView that is built from the fragment and its ReceiptViewModel;
     * storing it starts no receipt work here.
     */
    public static void injectReceiptControl(OnlinePaymentConfirmFragment instance, SuccessReceiptView receiptViewModel) {
        instance.receiptControl = receiptViewModel;
    }

    public static void injectNotifier(OnlinePaymentConfirmFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
