/*
 * Creates LimitsInfoTexts from the given Resources with LimitsInfoTextsFactory.create and returns
 * it after ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.limits.info;

import android.content.res.Resources;

import checks.ResultUnwrapper;

public final class ProvideLimitsInfoTextsFactory {
  public static LimitsInfoTexts provide(Resources resources) {
    return ResultUnwrapper.unwrap(LimitsInfoTextsFactory.create(resources));
  }
}
