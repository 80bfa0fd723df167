/*
 * Sets three dependencies on a HealthCardInfoFragment, one field per method: the permissions
 * helper, the tracker and the notifier. No method depends on another, so any order works, and each
 * call overwrites the field it sets.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.info;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.PermissionHelper;

import app.mvi.TrackingManager;

public final class HealthCardInfoInjector {
    public static void injectPermissionsHelper(HealthCardInfoFragment instance, PermissionHelper permissionsHelper) {
        instance.permissionsHelper = permissionsHelper;
    }

    public static void injectTracker(HealthCardInfoFragment instance, TrackingManager tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotifier(HealthCardInfoFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
