package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Four text views and two bindable variables. The constructor sets neither variable, so both start
 * as null.
 */
public abstract class ItemAccountTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected String label;

  @Bindable
  protected Integer number;

  protected ItemAccountTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.textView = textView;
  }

  /**
   * Accepts null, and label holds null until this is called.
   */
  public abstract void setLabel(@Nullable String label);

  /**
   * Takes a boxed Integer, so null is a legal value besides any int.
   */
  public abstract void setNumber(@Nullable Integer number);
}
