/*
 * Static setters that fill the address information fragment's region config, payment tracker and
 * notifier fields. Each assigns one field with no check. Unlike the confirm fragment's setters,
 * there is no feature-flag or receipt setter here.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;
import tracking.OnlinePaymentTracker;

public final class OnlineAddressInformationFragmentInjector {

    public static void injectHelper(OnlineAddressInformationFragment instance, RegionConfig helper) {
        instance.countryHelper = helper;
    }

    /**
     * Expects an OnlinePaymentTracker of the type that OnlineAddressInformationStatusModule
     * builds.
     */
    public static void injectOnlineTrackerHelper(OnlineAddressInformationFragment instance, OnlinePaymentTracker viewModel) {
        instance.onlineTrackerHelper = viewModel;
    }

    public static void injectNotifier(OnlineAddressInformationFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
