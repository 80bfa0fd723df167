/*
 * Assigns the given TrackingManager to the tracker field of a MissingAddressInfoFragment during
 * member injection.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.info;

import app.mvi.TrackingManager;

public final class MissingAddressInfoInjector {

    public static void injectTracker(
            MissingAddressInfoFragment target,
            TrackingManager presenterFactory) {

        target.tracker = presenterFactory;
    }
}
