/*
 * Assigns a TrackingManager and a NotifyFactory into the tracker and userNotifier fields of an
 * AddNewPaymentCardActivity; each call overwrites the field.
 */
package dk.lorbelio.p2p.feature.card.addnew;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.mvi.TrackingManager;

public final class AddNewPaymentCardActivityMembersInjector {
    public static void setTracker(AddNewPaymentCardActivity instance, TrackingManager supportFragmentInjector) {
        instance.tracker = supportFragmentInjector;
    }

    public static void setNotifier(AddNewPaymentCardActivity instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
