/*
 * Keeps final references to the card's views, set once by the constructor after ViewDataBinding
 * receives the root view and the observable count. The protected title, subtitle and highlighted
 * fields hold the bound values for whichever subclass implements the abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Card with an image frame, a rounded merchant logo, a spacer and two texts. Title, subtitle and highlight
 * come only through the abstract setters.
 */
public abstract class RoundedImageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RoundedImageView ivMerchantLogo;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected String title;

  protected String subtitle;

  /**
   * A primitive boolean, so it defaults to false and, unlike the String fields, can never be null.
   */
  protected boolean highlighted;

  protected RoundedImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FrameLayout imageFrame, RoundedImageView ivMerchantLogo, Space spacer,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageFrame = imageFrame;
    this.ivMerchantLogo = ivMerchantLogo;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Title and subtitle accept null, so implementations must handle absent text.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setHighlighted(boolean highlighted);
}
