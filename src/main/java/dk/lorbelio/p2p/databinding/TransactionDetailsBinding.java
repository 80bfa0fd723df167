/*
 * Binds a transaction details screen: three text views, a container layout and three nested
 * bindings for included layouts. Title, amount, date, reference, note, sender account, direction,
 * pending state and a click listener are passed in through abstract setters that a subclass
 * implements.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;

public abstract class TransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView titleView;

  /**
   * The three nested bindings each own the views of their included layout; to change those views,
   * go through these objects.
   */
  @NonNull
  public final ItemAccountTransactionDetailsBinding summaryView;

  @NonNull
  public final SenderAccountBinding detailsView;

  @NonNull
  public final ViewSimpleTransactionDetailsBinding actionsView;

  @NonNull
  public final ConstraintLayout containerLayout;

  protected String mTitle;

  protected String mAmount;

  protected String mDate;

  protected String mReference;

  protected TransactionDetails.SenderAccount mSender;

  /**
   * Primitive booleans default to false, so until setOutgoing or setPending is called both fields
   * read false.
   */
  protected boolean mOutgoing;

  protected boolean mPending;

  protected View.OnClickListener mClickListener;

  protected String mNote;

  protected TransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountView, TextView dateView, TextView titleView, ItemAccountTransactionDetailsBinding summaryView,
      SenderAccountBinding detailsView, ViewSimpleTransactionDetailsBinding actionsView,
      ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.dateView = dateView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.detailsView = detailsView;
    this.actionsView = actionsView;
    this.containerLayout = containerLayout;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setAmount(@Nullable String amount);

  public abstract void setDate(@Nullable String date);

  public abstract void setReference(@Nullable String reference);

  public abstract void setSender(@Nullable TransactionDetails.SenderAccount sender);

  /**
   * These two setters take a primitive boolean, so unlike the others they cannot receive null.
   */
  public abstract void setOutgoing(boolean outgoing);

  public abstract void setPending(boolean pending);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setNote(@Nullable String note);

}
