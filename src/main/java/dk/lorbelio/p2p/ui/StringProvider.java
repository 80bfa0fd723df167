package dk.lorbelio.p2p.ui;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class StringProvider implements Provider {

  /**
   * Supplies the app version as a plain String, unwrapped from its result.
   */
  public static String provideString() {
    return ResultUnwrapper.unwrap(AppProvidersKt.getAppVersion());
  }
}
