/*
 * Builds the three parts of an initials avatar: an AvatarColorPicker as resolver, a
 * NameInitialsExtractor, and an InitialAvatarProvider wired from an extractor, resolver and
 * context. Each call returns a new instance.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import android.content.Context;

/**
 * Creates the components used for initials avatars.
 */
public class InitialsAvatarFactory {
    InitialsAvatarGenerator createInitialsAvatar(InitialsExtractor initialsExtractor, ColorResolver colorResolver, Context context) {
        return new InitialAvatarProvider(initialsExtractor, colorResolver, context);
    }

    ColorResolver createColorResolver() {
        return new AvatarColorPicker();
    }

    InitialsExtractor createInitialsExtractor() {
        return new NameInitialsExtractor();
    }
}
