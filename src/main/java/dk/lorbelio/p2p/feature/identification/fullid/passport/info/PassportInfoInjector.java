/*
 * Sets four dependencies on a PassportInfoFragment: the passport scanner, permission helper,
 * tracker and notifier, each in its own field. No method reads another's field, so they can run in
 * any order, and none of them checks for null.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.info;

import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.PermissionHelper;

import app.mvi.TrackingManager;

public final class PassportInfoInjector {
    public static void injectPassportScanHelper(PassportInfoFragment instance, PassportScanner passportScanHelper) {
        instance.passportScanHelper = passportScanHelper;
    }

    /**
     * The field here is permissionHelper, while HealthCardInfoFragment uses permissionsHelper.
     */
    public static void injectPermissionHelper(PassportInfoFragment instance, PermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectTracker(PassportInfoFragment instance, TrackingManager tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotifier(PassportInfoFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
