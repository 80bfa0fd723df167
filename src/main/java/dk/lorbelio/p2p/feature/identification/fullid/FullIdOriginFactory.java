package dk.lorbelio.p2p.feature.identification.fullid;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class FullIdOriginFactory implements Provider {
  /**
   * The origin is read from the activity through FullIdActivityModule's static provider.
   */
  public static FullIdOrigin provideOrigin(FullIdActivity instance) {
    return ResultUnwrapper.checkNotNull(
        FullIdActivityModule.provideOrigin(instance));
  }
}
