/*
 * Binds a toggle item layout with an image and three text views to one bindable Boolean that the
 * layout's expressions read as its enabled state.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Boxed, so it can also be null when no value has been set.
   */
  @Bindable
  protected Boolean enabled;

  /**
   * imageView comes first in the parameters but is declared second among the fields.
   */
  protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView secondTextView, TextView textView, TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondTextView = secondTextView;
    this.imageView = imageView;
    this.textView = textView;
    this.thirdTextView = thirdTextView;
  }
}
