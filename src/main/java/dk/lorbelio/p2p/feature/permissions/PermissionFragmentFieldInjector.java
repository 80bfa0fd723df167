/*
 * Writes the tracker field of a PermissionIntroductionPageFragment directly, so that field must
 * stay accessible from this package.
 */
package dk.lorbelio.p2p.feature.permissions;

import app.mvi.TrackingManager;

public final class PermissionFragmentFieldInjector {

    public static void injectTracker(PermissionIntroductionPageFragment permissionIntroductionPageFragment, TrackingManager trackingManager) {
        permissionIntroductionPageFragment.tracker = trackingManager;
    }
}
