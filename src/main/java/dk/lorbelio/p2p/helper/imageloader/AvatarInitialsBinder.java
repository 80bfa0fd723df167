/*
 * Hands the initials avatar generator to an ImageLoader by writing its initialAvatar field
 * directly.
 */
package dk.lorbelio.p2p.helper.imageloader;

import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarGenerator;

public final class AvatarInitialsBinder {
    public static void bindAvatarInitials(ImageLoader imageLoader, InitialsAvatarGenerator initialsAvatarGenerator) {
        imageLoader.initialAvatar = initialsAvatarGenerator;
    }
}
