/*
 * Static provider returning InitialsAvatarFactory.createColorResolver's result passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import checks.ResultUnwrapper;

public final class ColorResolverProvider {
    public static ColorResolver provideColorResolver(InitialsAvatarFactory instance) {
        return ResultUnwrapper.unwrap(instance.createColorResolver());
    }
}
