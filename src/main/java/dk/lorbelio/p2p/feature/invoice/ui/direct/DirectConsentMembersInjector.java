/*
 * Static setters that store a TrackingManager in tracker and a NotifyFactory in userNotifier on an
 * InvoiceDirectConsentActivity, writing the fields directly.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class DirectConsentMembersInjector  {

    public static void injectTracker(InvoiceDirectConsentActivity instance, TrackingManager analytics) {
        instance.tracker = analytics;
    }

    public static void injectNotifier(InvoiceDirectConsentActivity instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
