/*
 * Binds a clickable item layout with two images, five text views and a constraint layout, plus
 * four bindable values: two strings and two click listeners. Each bindable value has a public
 * abstract setter, so callers set text and click handling through those setters while a subclass
 * implements how the layout is refreshed.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final ConstraintLayout layout;

  @Bindable
  protected String firstText;

  @Bindable
  protected String secondText;

  /**
   * Listeners are held as bindable variables rather than set on views directly, so the layout's
   * expressions decide which views receive them.
   */
  @Bindable
  protected View.OnClickListener firstClickListener;

  @Bindable
  protected View.OnClickListener secondClickListener;

  /**
   * Five TextView parameters follow in a fixed order; they share one type, so a swapped argument
   * compiles silently and assigns the wrong field.
   */
  protected ClickableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView secondImageView, TextView textView, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.layout = layout;
  }

  /**
   * All four setters accept null, so callers may clear a value as well as set it.
   */
  public abstract void setFirstText(@Nullable String firstText);

  public abstract void setSecondText(@Nullable String secondText);

  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);
}
