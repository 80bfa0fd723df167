package dk.lorbelio.p2p.feature.identification.fullid;

import checks.ResultUnwrapper;

public final class FullIdFlowDataFactory {
  /**
   * Flow data is read from the activity through FullIdActivityExtras.
   */
  public static FullIdFlowData provideFlowData(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityExtras.getFlowData(instance));
  }
}
