/*
 * Abstract binding with the same six views as SpaceDetailBinding but only three variables: title,
 * subtitle and a primitive visible flag, each set through an abstract setter.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SpaceTextBinding extends ViewDataBinding {

  public final ImageView icon;

  public final FrameLayout frame;

  public final RoundedImageView ivMerchantLogo;

  public final Space space;

  public final TextView primaryText;

  public final TextView secondaryText;

  protected String title;

  /**
   * Primitive boolean, so it starts as false and never holds null.
   */
  protected boolean visible;

  protected String subtitle;

  /**
   * Parameter types and order are the same as SpaceDetailBinding's constructor, so the same set of
   * views fits either class.
   */
  protected SpaceTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setTitle(String title);

  /**
   * Takes a primitive, so callers cannot pass null to clear it.
   */
  public abstract void setVisible(boolean visible);

  public abstract void setSubtitle(String subtitle);
}
