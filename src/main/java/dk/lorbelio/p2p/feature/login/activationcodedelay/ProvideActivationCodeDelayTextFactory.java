/*
 * Returns the String from ActivationCodeArguments.getAlias for the activity, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay;

import checks.ResultUnwrapper;

public final class ProvideActivationCodeDelayTextFactory {
  public static String provide(ActivationCodeDelayActivity instance) {
    return ResultUnwrapper.unwrap(ActivationCodeArguments.getAlias(instance));
  }
}
