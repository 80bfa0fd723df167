/*
 * Writes the given FeatureFlags into LoyaltyActivity's features field, which must stay non-private
 * in this package.
 */
package dk.lorbelio.p2p.feature.loyalty;

import app.features.FeatureFlags;

public final class LoyaltyActivityInjector {
  public static void setFeatures(LoyaltyActivity instance, FeatureFlags viewModelFactory) {
    instance.features = viewModelFactory;
  }
}
