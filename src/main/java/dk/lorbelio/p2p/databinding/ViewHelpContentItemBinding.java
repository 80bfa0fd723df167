package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Two images and two texts, with two String variables and a Drawable icon, all null until set.
 */
public abstract class ViewHelpContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected String firstText;

  @Bindable
  protected String secondText;

  @Bindable
  protected Drawable icon;

  /**
   * imageView and secondImageView share a type, as do the two TextViews, so swapped arguments
   * compile silently.
   */
  protected ViewHelpContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView secondImageView, TextView secondTextView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.textView = textView;
  }

  public abstract void setFirstText(@Nullable String firstText);

  public abstract void setSecondText(@Nullable String secondText);

  /**
   * Accepts null, and icon stays null until this is called.
   */
  public abstract void setIcon(@Nullable Drawable icon);
}
