/*
 * Binds a single transaction id text inside a FrameLayout container. The one-argument inflate adds
 * the default component and calls the two-argument form. That form inflates
 * view_receipt_details_id with no parent and attachToRoot set to false, so the caller must add the
 * returned root view to a view hierarchy itself.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class ReceiptDetailsIdBinding extends ViewDataBinding {
  public final TextView idText;

  public final FrameLayout container;

  protected String idValue;

  protected ReceiptDetailsIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idText = idText;
    this.container = container;
  }

  public static ReceiptDetailsIdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptDetailsIdBinding inflate(LayoutInflater inflater,
      Object component) {
    return ((ReceiptDetailsIdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_details_id, null, false, component));
  }

  /**
   * Receives the id text. Storing it in idValue and showing it is left to the subclass
   * implementation.
   */
  public abstract void setTransactionId(String idValue);
}
