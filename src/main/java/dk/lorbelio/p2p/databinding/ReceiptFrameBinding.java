/*
 * Binds a Receipt view wrapped in a FrameLayout, with GiftPayOutMyShopReceiptViewModel as its only
 * bindable value.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptViewModel;

public abstract class ReceiptFrameBinding extends ViewDataBinding {
  /**
   * The receipt component, exposed as its own type rather than as a plain View.
   */
  public final Receipt receipt;

  public final FrameLayout container;

  protected GiftPayOutMyShopReceiptViewModel mViewModel;

  protected ReceiptFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.container = container;
  }
}
