/*
 * Member-injection helper that puts the supplied TrackingManager into the tracker field of a
 * ProtectedAddressEnterAddressFragment.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address;

import app.mvi.TrackingManager;

public final class ProtectedAddressInjector {

    public static void injectTracker(
            ProtectedAddressEnterAddressFragment target,
            TrackingManager presenterFactory) {

        target.tracker = presenterFactory;
    }
}
