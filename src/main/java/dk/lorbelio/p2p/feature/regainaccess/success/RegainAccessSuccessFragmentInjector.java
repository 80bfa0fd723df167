/*
 * Injects a TrackingManager into a RegainAccessSuccessFragment by writing it straight to the
 * fragment's tracker field, with no checks.
 */
package dk.lorbelio.p2p.feature.regainaccess.success;

import app.mvi.TrackingManager;

public final class RegainAccessSuccessFragmentInjector {
    public static void injectTracker(RegainAccessSuccessFragment regainaccesssuccessfragment, TrackingManager trackingmanager) {
        regainaccesssuccessfragment.tracker = trackingmanager;
    }
}
