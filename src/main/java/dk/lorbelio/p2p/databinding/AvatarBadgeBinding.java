/*
 * Holds ready references to the six views of an avatar-with-badge layout and declares three
 * bindable values: a title, a subtitle and a badge flag, whose setters each subclass must
 * implement. The constructor passes the binding component, root view and observed-field count up
 * to ViewDataBinding and stores each view once, so callers reach the views through these final
 * fields without any lookup.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AvatarBadgeBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final FrameLayout container;

  public final RoundedImageView avatarImage;

  public final Space space;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * Storage for the title value; protected so a subclass that implements setTitle can keep it and
   * read it back when it rebinds.
   */
  protected String mTitle;

  protected String mSubtitle;

  /**
   * A primitive boolean, so the badge flag starts as false and can never be null, unlike the boxed
   * Boolean flags in other bindings.
   */
  protected boolean mShowBadge;

  protected AvatarBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, FrameLayout container, RoundedImageView avatarImage, Space space,
      TextView labelText, TextView valueText) {
    // ViewDataBinding sizes its table of observed fields from _localFieldCount, so the count must
    // match what the implementing subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.avatarImage = avatarImage;
    this.space = space;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setShowBadge(boolean showBadge);
}
