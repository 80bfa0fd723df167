/*
 * Static setters that fill P2pRequestConfirmFragment's tracker, userNotifier and features fields
 * from outside the class. They are independent of each other, so any order works, and each call
 * replaces whatever its field held.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

/**
 * Writes dependencies straight into fields of P2pRequestConfirmFragment. Each method sets one
 * field.
 */
public final class P2pRequestConfirmFragmentInjector {

    public static void setTracker(P2pRequestConfirmFragment p2pRequestConfirmFragment, TrackingManager manager) {
        p2pRequestConfirmFragment.tracker = manager;
    }

    /**
     * The NotifyFactory is stored in the field named userNotifier.
     */
    public static void setNotifier(P2pRequestConfirmFragment p2pRequestConfirmFragment, NotifyFactory factory) {
        p2pRequestConfirmFragment.userNotifier = factory;
    }

    public static void setFeatures(P2pRequestConfirmFragment p2pRequestConfirmFragment, FeatureFlags flags) {
        p2pRequestConfirmFragment.features = flags;
    }
}
