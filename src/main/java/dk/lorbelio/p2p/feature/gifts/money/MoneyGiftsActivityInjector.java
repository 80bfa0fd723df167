/*
 * Static member-injection helper that assigns the given FeatureFlags directly to the featureFlags
 * field of MoneyGiftsActivity.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import app.features.FeatureFlags;

public final class MoneyGiftsActivityInjector {
    public static void injectFeatureFlags(MoneyGiftsActivity instance, FeatureFlags value) {
        instance.featureFlags = value;
    }
}
