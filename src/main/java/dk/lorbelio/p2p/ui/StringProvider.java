/*
 * Supplies a String: the app version from AppProviders, passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui;

import checks.ResultUnwrapper;

public final class StringProvider {

  public static String provideString() {
    return ResultUnwrapper.unwrap(AppProviders.getAppVersion());
  }
}
