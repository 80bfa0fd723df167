/*
 * Sets the tracking manager on a tip-a-friend fragment by assigning its tracker field directly.
 */
package dk.lorbelio.p2p.feature.tipafriend;

import app.mvi.TrackingManager;

public final class TipAFriendFragmentInjector {
    public static void injectTracker(TipAFriendFragment instance, TrackingManager trackingManager) {
        instance.tracker = trackingManager;
    }
}
