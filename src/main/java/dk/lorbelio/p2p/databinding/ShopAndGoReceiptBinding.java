/*
 * Holds a divider and a Receipt inside a frame and a scroll view, with a slot for a
 * ShopAndNgoFailReceiptViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class ShopAndGoReceiptBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View's own methods are available without a cast.
   */
  public final View divider;

  public final Receipt receipt;

  public final FrameLayout container;

  public final ScrollView scrollView;

  protected ShopAndNgoFailReceiptViewModel mViewModel;

  protected ShopAndGoReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Receipt receipt, FrameLayout container, ScrollView scrollView) {
    // The first three arguments go unchanged to ViewDataBinding; the four views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }
}
