/*
 * Holds an image view, a frame, a RoundedImageView, a spacer and a text view, and declares a
 * selected flag and an image URL string that are supplied through abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final RoundedImageView ivMerchantLogo;
  @NonNull
  public final Space space;
  @NonNull
  public final TextView text;
  /**
   * Primitive, so it is false until setSelected runs.
   */
  @Bindable
  protected boolean selected;
  /**
   * Nullable per setImageUrl; this class only stores the string and does not load any image
   * itself.
   */
  @Bindable
  protected String imageUrl;

  protected RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      FrameLayout frame, RoundedImageView ivMerchantLogo, Space space, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frame = frame;
    this.ivMerchantLogo = ivMerchantLogo;
    this.space = space;
    this.text = text;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setImageUrl(@Nullable String imageUrl);
}
