/*
 * Assigns the given source directly to the view's userImage field, with no null check.
 */
package dk.lorbelio.p2p.widget.imageview;

import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;

public final class UserAvatarBinder {
  public static void bind(UserImageView view, UserAvatarSource userImage) {
    view.userImage = userImage;
  }
}
