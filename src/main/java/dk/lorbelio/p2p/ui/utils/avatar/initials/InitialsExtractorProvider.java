/*
 * Static provider returning the InitialsExtractor from
 * InitialsAvatarFactory.createInitialsExtractor, passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import checks.ResultUnwrapper;

public final class InitialsExtractorProvider {
    public static InitialsExtractor provideInitialsExtractor(InitialsAvatarFactory instance) {
        return ResultUnwrapper.unwrap(instance.createInitialsExtractor());
    }
}
