/*
 * Holds three texts, a divider, a layout and a nested SpaceDetailBinding, plus a ReceiptViewModel
 * slot that starts null. Every view reference is stored once in a final field after
 * ViewDataBinding takes the root view.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public abstract class OnlinePaymentReceiptBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView amountText;

  public final TextView dateText;

  public final View divider;

  /**
   * A nested binding object, so the included layout's views are reached through it.
   */
  public final SpaceDetailBinding receiptView;

  public final ConstraintLayout layout;

  protected ReceiptViewModel viewModel;

  protected OnlinePaymentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView amountText, TextView dateText, View divider,
      SpaceDetailBinding receiptView, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.divider = divider;
    this.receiptView = receiptView;
    this.layout = layout;
  }
}
