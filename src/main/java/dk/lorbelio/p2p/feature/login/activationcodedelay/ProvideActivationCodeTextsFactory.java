/*
 * Returns the ActivationCodeTexts from ActivationCodeArguments.getTexts for the activity, passed
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay;

import checks.ResultUnwrapper;

public final class ProvideActivationCodeTextsFactory {
  public static ActivationCodeTexts provide(ActivationCodeDelayActivity instance) {
    return ResultUnwrapper.unwrap(ActivationCodeArguments.getTexts(instance));
  }
}
