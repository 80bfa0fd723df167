/*
 * Abstract binding for one transaction row. It keeps the icon, title, subtitle, amount and date
 * views passed in by a subclass constructor, and leaves storing and binding the
 * TransactionBodyItem to that subclass through setTransactionItem().
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem;

public abstract class TransactionBodyItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView amountView;

  public final TextView dateView;

  /**
   * Holds the item last given to setTransactionItem(). The concrete subclass stores it, since this
   * class never writes it.
   */
  protected TransactionBodyItem mTransactionItem;

  protected TransactionBodyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView, TextView amountView,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.dateView = dateView;
  }

  /**
   * Implementations bind the item's values into the five views above.
   */
  public abstract void setTransactionItem(TransactionBodyItem transactionItem);
}
