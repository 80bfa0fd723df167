package dk.lorbelio.p2p.feature.identification.fullid;

import checks.ResultUnwrapper;

public final class FullIdSourceNameFactory {
  /**
   * The source name string comes from the activity through the module's static provider.
   */
  public static String provideSourceName(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityModule.provideSourceName(instance));
  }
}
