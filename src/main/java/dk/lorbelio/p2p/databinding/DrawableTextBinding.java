/*
 * Holds an image view and two text views, and declares an icon, a text and a visibility flag that
 * callers pass in through abstract setters.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @Bindable
  protected String text;
  @Bindable
  protected Drawable icon;
  /**
   * Boxed Boolean, so besides true and false it can be null, both before setVisible first runs and
   * when null is passed to it.
   */
  @Bindable
  protected Boolean visible;

  protected DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setText(@Nullable String text);
}
