/*
 * Gives typed access to the views of a sending-account transaction block in a receipt: the icon,
 * title, date, type and amount texts, a details LinearLayout and the ConstraintLayout root. It
 * also keeps four protected String slots. Four abstract setters take the bound strings. The
 * one-argument inflate supplies the default component to the two-argument form, which inflates
 * view_receipt_details_sending_account_transaction without a parent and casts it to this type.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public abstract class SendingAccountTransactionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected String date;

  protected String type;

  protected String reference;

  protected String amount;

  protected SendingAccountTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleText, TextView dateText,
      TextView typeText, TextView amountText, LinearLayout detailsLayout,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.amountText = amountText;
    this.detailsLayout = detailsLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Each setter accepts null, and the subclass implementation decides which protected field
   * receives the value.
   */
  public abstract void setTransactionId(@Nullable String date);

  public abstract void setBankId(@Nullable String type);

  public abstract void setNumber(@Nullable String reference);

  public abstract void setName(@Nullable String amount);

  @NonNull
  public static SendingAccountTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendingAccountTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToParent false leaves attaching the returned root to the
    // caller, and the cast only succeeds when the layout is bound to this class.
    return (SendingAccountTransactionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_receipt_details_sending_account_transaction, null, false, component);
  }
}
