package dk.lorbelio.p2p.feature.identification.fullid;

import checks.ResultUnwrapper;

public final class FullIdOriginFactory {
  /**
   * The origin is read from the activity through FullIdActivityExtras.
   */
  public static FullIdOrigin provideOrigin(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityExtras.getOrigin(instance));
  }
}
