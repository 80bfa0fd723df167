package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single TextView and declares no bindable variables.
 */
public abstract class ItemWalletOtherPaymentSourcesHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ItemWalletOtherPaymentSourcesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
