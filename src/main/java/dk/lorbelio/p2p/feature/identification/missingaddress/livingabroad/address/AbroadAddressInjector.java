/*
 * Sets the tracker field of an AbroadAddressEnterAddressFragment to the supplied TrackingManager
 * during member injection.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address;

import app.mvi.TrackingManager;

public final class AbroadAddressInjector {

    public static void injectTracker(
            AbroadAddressEnterAddressFragment target,
            TrackingManager presenterFactory) {

        target.tracker = presenterFactory;
    }
}
