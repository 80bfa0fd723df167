package dk.lorbelio.p2p.feature.identification.fullid;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class FullIdFlowDataFactory implements Provider {
  /**
   * Flow data is read from the activity through FullIdActivityModule's static provider.
   */
  public static FullIdFlowData provideFlowData(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityModule.provideFlowData(instance));
  }
}
