/*
 * Binds a receipt view for an account-to-account transaction: five text views plus three nullable
 * strings held in protected fields. The static inflate methods build the binding from its layout
 * resource, and the three abstract setters are the way callers pass values in.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class AccountToAccountReceiptBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView fromView;

  @NonNull
  public final TextView toView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  protected String mAmount;

  protected String mReference;

  protected String mCurrency;

  protected AccountToAccountReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView fromView, TextView toView,
      TextView dateView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.fromView = fromView;
    this.toView = toView;
    this.dateView = dateView;
    this.statusView = statusView;
  }

  public abstract void setTransactionId(@Nullable String amount);

  public abstract void setMaskedCardNumber(@Nullable String reference);

  public abstract void setCardType(@Nullable String currency);

  /**
   * Uses the default component registered with DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static AccountToAccountReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountToAccountReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the inflated view comes back unattached and
    // the caller must add it to a container itself.
    return (AccountToAccountReceiptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_details_account_to_account_transaction, null, false, component);
  }

}
