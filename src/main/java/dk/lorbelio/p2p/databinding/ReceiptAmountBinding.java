/*
 * Binds a BigDecimal amount to one text view and offers static inflate methods that build the
 * binding for R.layout.view_receipt_amount.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

import java.math.BigDecimal;

public abstract class ReceiptAmountBinding extends ViewDataBinding {
  public final TextView amountText;

  @Bindable
  protected BigDecimal amount;

  protected ReceiptAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
  }

  public static ReceiptAmountBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil and delegates to the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptAmountBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attachToParent set to false, so the caller must add the
    // returned root to a view group itself.
    return ViewDataBinding.<ReceiptAmountBinding>inflateInternal(inflater, R.layout.view_receipt_amount, null, false, component);
  }

  public abstract void setAmount(BigDecimal amount);
}
