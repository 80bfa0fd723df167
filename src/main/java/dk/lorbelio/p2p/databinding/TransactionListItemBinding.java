/*
 * Binds a transaction list row to two bindable variables, a border style and the transaction item
 * shown. The row's views are a ListItemView, a separator view and the nested
 * TransactionBodyItemBinding of an included layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public abstract class TransactionListItemBinding extends ViewDataBinding {
  @NonNull
  public final TransactionBodyItemBinding detailBinding;

  @NonNull
  public final View separator;

  @NonNull
  public final ListItemView listItemView;

  /**
   * Named viewModel but typed BorderStyle, so expressions reading it get a border style, not a
   * view model.
   */
  @Bindable
  protected BorderStyle viewModel;

  @Bindable
  protected TransactionBodyItem transactionItem;

  /**
   * Parameters run listItemView, separator, detailBinding, the reverse of the field order.
   */
  protected TransactionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemView listItemView, View separator, TransactionBodyItemBinding detailBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBinding = detailBinding;
    this.separator = separator;
    this.listItemView = listItemView;
  }
}
