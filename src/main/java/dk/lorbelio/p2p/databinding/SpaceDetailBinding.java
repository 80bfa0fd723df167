/*
 * Abstract binding that holds an icon, a frame, a rounded logo, a Space and two texts, plus six
 * variables, each with an abstract setter. A concrete subclass must implement the setters so that
 * it stores each value and applies it to the views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SpaceDetailBinding extends ViewDataBinding {

  public final ImageView icon;

  public final FrameLayout frame;

  public final RoundedImageView ivMerchantLogo;

  /**
   * Space from the androidx legacy widget package, not the android.widget one.
   */
  public final Space space;

  public final TextView primaryText;

  public final TextView secondaryText;

  protected String title;

  /**
   * Boxed Boolean that may be null, unlike enabled below.
   */
  protected Boolean selected;

  /**
   * Primitive boolean, so it is false until setEnabled is called and can never be null.
   */
  protected boolean enabled;

  protected String subtitle;

  protected String label;

  protected String hint;

  protected SpaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout frame, RoundedImageView ivMerchantLogo, Space space,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.frame = frame;
    this.ivMerchantLogo = ivMerchantLogo;
    this.space = space;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Six abstract setters in all, one for each variable above; the subclass decides how each value
   * reaches primaryText, secondaryText or the other views.
   */
  public abstract void setTitle(String title);

  public abstract void setSelected(Boolean selected);

  public abstract void setEnabled(boolean enabled);

  public abstract void setSubtitle(String subtitle);

  public abstract void setLabel(String label);

  public abstract void setHint(String hint);
}
