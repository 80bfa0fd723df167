package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one TextView and no bindable variables.
 */
public abstract class ViewPickerAddPaymentSourceBinding extends ViewDataBinding {
  public final TextView textView;

  protected ViewPickerAddPaymentSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
