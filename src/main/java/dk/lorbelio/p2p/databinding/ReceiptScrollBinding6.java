/*
 * Wraps a Receipt component, a FrameLayout and a ScrollView, with an OnlineReceiptViewModel slot
 * for bound expressions. The constructor passes the root view to ViewDataBinding, then stores the
 * three view references in final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class ReceiptScrollBinding6 extends ViewDataBinding {
  public final Receipt receipt;

  public final FrameLayout container;

  public final ScrollView scrollView;

  /**
   * Null until assigned, since no setter is declared here.
   */
  protected OnlineReceiptViewModel viewModel;

  protected ReceiptScrollBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, FrameLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }
}
