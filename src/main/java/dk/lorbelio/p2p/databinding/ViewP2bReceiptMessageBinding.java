package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.helper.text.TextReceiver;

/**
 * Three variables feed one TextView. This class does not decide which of model, title or subtitle
 * is shown.
 */
public abstract class ViewP2bReceiptMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextReceiver mTextModel;

  protected String mTitle;

  protected String mSubtitle;

  protected ViewP2bReceiptMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * All three setters accept null.
   */
  public abstract void setTextModel(@Nullable TextReceiver textModel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

}
