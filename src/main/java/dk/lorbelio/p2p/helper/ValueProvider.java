package dk.lorbelio.p2p.helper;

import app.features.FeatureFlags;
import q4.d_2;

public final class ValueProvider implements b8.a_2 {
  /**
   * Static factory: resolves features from the flags and passes them through d_2.e.
   */
  public static ContactsLoader provide(FeatureProvider feature,
      FeatureFlags f2) {
    return d_2.e(feature.resolveFeatures(f2));
  }
}
