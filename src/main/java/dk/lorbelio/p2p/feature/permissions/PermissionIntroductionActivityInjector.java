package dk.lorbelio.p2p.feature.permissions;

import dk.lorbelio.p2p.utils.AppPreferences;

import app.mvi.TrackingManager;

/**
 * Each method assigns a field directly, so preferences and tracker must stay accessible from this
 * package.
 */
public final class PermissionIntroductionActivityInjector {

    public static void injectPreferences(PermissionIntroductionActivity permissionIntroductionActivity, AppPreferences appPreferences) {
        permissionIntroductionActivity.preferences = appPreferences;
    }

    public static void injectTracker(PermissionIntroductionActivity permissionIntroductionActivity, TrackingManager trackingManager) {
        permissionIntroductionActivity.tracker = trackingManager;
    }
}
