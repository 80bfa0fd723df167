/*
 * Static setters that assign three dependencies to fields of a
 * SubscriptionsAgreementDetailsFragment: a UrlImageLoader, a TrackingManager and a NotifyFactory.
 * Each call writes one package-visible field directly. A null argument is stored as given, and
 * calling the same setter again replaces the earlier value, so the setters may run in any order.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class SubscriptionsAgreementDetailsFragmentInjector {

    /**
     * The UrlImageLoader argument lands in the field named merchantLogos.
     */
    public static void injectMerchantLogos(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, UrlImageLoader urlImageLoader) {
        subscriptionsAgreementDetailsFragment.merchantLogos = urlImageLoader;
    }

    public static void injectTracker(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, TrackingManager trackingManager) {
        subscriptionsAgreementDetailsFragment.tracker = trackingManager;
    }

    public static void injectUserNotifier(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, NotifyFactory notifyFactory) {
        subscriptionsAgreementDetailsFragment.userNotifier = notifyFactory;
    }
}
