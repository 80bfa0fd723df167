package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader2;

/**
 * Writes three fields directly, so they must stay at least package-visible.
 */
public final class SubscriptionsAgreementDetailsFragmentInjector {

    /**
     * The ImageLoader2 argument lands in the field named merchantLogos.
     */
    public static void injectMerchantLogos(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, ImageLoader2 imageLoader2) {
        subscriptionsAgreementDetailsFragment.merchantLogos = imageLoader2;
    }

    public static void injectTracker(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, TrackingManager trackingManager) {
        subscriptionsAgreementDetailsFragment.tracker = trackingManager;
    }

    public static void injectUserNotifier(SubscriptionsAgreementDetailsFragment subscriptionsAgreementDetailsFragment, NotifyFactory notifyFactory) {
        subscriptionsAgreementDetailsFragment.userNotifier = notifyFactory;
    }
}
