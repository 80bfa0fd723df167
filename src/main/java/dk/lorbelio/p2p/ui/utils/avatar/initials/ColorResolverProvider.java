package dk.lorbelio.p2p.ui.utils.avatar.initials;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class ColorResolverProvider implements Provider {
    /**
     * Delegates to createColorResolver, which returns a new AvatarColorPicker on each call.
     */
    public static ColorResolver provideColorResolver(InitialsAvatarFactory instance) {
        return ResultUnwrapper.unwrap(instance.createColorResolver());
    }
}
