/*
 * Field-injection helpers for the add-new-sending-account activity. Each method writes one
 * supplied dependency straight into the target: the tracking manager into tracker, and the notify
 * factory into userNotifier.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AddNewSendingAccountActivityInjector {

    public static void injectTracker(
            AddNewSendingAccountActivity target,
            TrackingManager navigationManager) {
        // Assigns the tracker field.
        target.tracker = navigationManager;
    }

    public static void injectNotifier(
            AddNewSendingAccountActivity target,
            NotifyFactory notifyFactory) {
        target.userNotifier = notifyFactory;
    }
}
