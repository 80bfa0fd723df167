/*
 * Writes the given FeatureFlags straight into ReceiveGiftActivity's features field, and nothing
 * checks the argument for null.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import app.features.FeatureFlags;

public final class ReceiveGiftActivityInjector {
    public static void injectFeatures(ReceiveGiftActivity receiveGiftActivity,
                                          FeatureFlags flags) {
        receiveGiftActivity.features = flags;
    }
}
