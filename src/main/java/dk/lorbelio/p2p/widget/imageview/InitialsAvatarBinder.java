/*
 * Assigns the given generator directly to the view's initialAvatar field, with no null check.
 */
package dk.lorbelio.p2p.widget.imageview;

import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarGenerator;

public final class InitialsAvatarBinder {
  public static void bind(AvatarImageView view, InitialsAvatarGenerator initialAvatar) {
    view.initialAvatar = initialAvatar;
  }
}
