package dk.lorbelio.p2p.feature.identification.fullid;

import checks.ResultUnwrapper;

public final class FullIdSourceNameFactory {
  /**
   * The source name string comes from the activity through FullIdActivityExtras (the process id).
   */
  public static String provideSourceName(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityExtras.getProcessId(instance));
  }
}
