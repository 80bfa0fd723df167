/*
 * Maps a non-null color string to an int value.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials;

import org.jetbrains.annotations.NotNull;

public interface ColorResolver {
    int resolveColor(@NotNull String color);
}
