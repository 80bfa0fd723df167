package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.purchase.overview.OrderLineItem;

public abstract class ViewGiftPurchaseOverviewOrderLineBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView amountText;

  public final TextView feeText;

  public final TextView dateText;

  /**
   * Named viewModel but typed OrderLineItem. It is null until a subclass assigns it, and no setter
   * is declared here.
   */
  protected OrderLineItem viewModel;

  protected ViewGiftPurchaseOverviewOrderLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView amountText, TextView feeText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.dateText = dateText;
  }
}
