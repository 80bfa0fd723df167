/*
 * Static setters that put a TrackingManager and a NotifyFactory into the tracker and userNotifier
 * fields of an AgreementInfoTabFragment. Each writes its argument directly and returns nothing.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab;

import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class InfoTabFragmentInjector {

    public static void injectTracker(AgreementInfoTabFragment agreementInfoTabFragment, TrackingManager trackingManager) {
        agreementInfoTabFragment.tracker = trackingManager;
    }

    public static void injectUserNotifier(AgreementInfoTabFragment agreementInfoTabFragment, NotifyFactory notifyFactory) {
        agreementInfoTabFragment.userNotifier = notifyFactory;
    }
}
