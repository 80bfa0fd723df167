/*
 * Abstract binding for a refund receipt: a Receipt component, a frame and a scroll view, plus a
 * SubscriptionsRefundReceiptViewModel variable.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class RefundReceiptBinding extends ViewDataBinding {

  public final Receipt receipt;

  public final FrameLayout frame;

  public final ScrollView scrollView;

  /**
   * No setter is declared here; the value is null until a subclass or a same-package class assigns
   * it.
   */
  protected SubscriptionsRefundReceiptViewModel viewModel;

  protected RefundReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Receipt receipt, FrameLayout frame, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.frame = frame;
    this.scrollView = scrollView;
  }

}
