package dk.lorbelio.p2p.helper;

import app.features.FeatureFlags;
import dagger.internal.Preconditions;

public final class ValueProvider {
  /**
   * Static factory: resolves features from the flags and passes them through Preconditions.checkNotNullFromProvides.
   */
  public static ContactsLoader provide(FeatureProvider feature,
      FeatureFlags f2) {
    return Preconditions.checkNotNullFromProvides(feature.resolveFeatures(f2));
  }
}
