/*
 * Provides HelpTexts for the limits intro screen: FullIdLimitsIntroTexts.create builds them from
 * the FullIdLimitsIntroFragment, and they are unwrapped through ResultUnwrapper.requireNonNull
 * before binding.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow.intro;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.HelpTexts;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class FullIdIntroModule implements BindingFactory {

    public static HelpTexts provideHelpData(FullIdLimitsIntroFragment fullIdLimitsIntroFragment) {
        return ResultUnwrapper.requireNonNull(FullIdLimitsIntroTexts.create(fullIdLimitsIntroFragment));
    }
}
