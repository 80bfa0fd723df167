/*
 * Builds a TextDrawable avatar from an optional name and a required color string, and may return
 * null.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitialsAvatarGenerator {
    @Nullable
    com.amulyakhare.textdrawable.TextDrawable createAvatar(@Nullable String name, @NotNull String color);
}
