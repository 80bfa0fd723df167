/*
 * Static provider that passes an extractor, color resolver and context to
 * InitialsAvatarFactory.createInitialsAvatar and returns the generator through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import android.content.Context;

import checks.ResultUnwrapper;

public final class InitialsAvatarProvider {
    public static InitialsAvatarGenerator provideInitialsAvatar(InitialsAvatarFactory instance, InitialsExtractor initialsExtractor, ColorResolver colorResolver, Context context) {
        return ResultUnwrapper.unwrap(instance.createInitialsAvatar(initialsExtractor, colorResolver, context));
    }
}
