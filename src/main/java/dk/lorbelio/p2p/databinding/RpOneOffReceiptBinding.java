/*
 * Holds a Receipt inside a frame and a scroll view from one layout, with a slot for a
 * SubscriptionsOneOffReceiptViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

public abstract class RpOneOffReceiptBinding extends ViewDataBinding {
  public final Receipt receipt;

  public final FrameLayout container;

  public final ScrollView scrollView;

  /**
   * Neither written nor read in this class; no setter for it is declared here.
   */
  protected SubscriptionsOneOffReceiptViewModel mViewModel;

  protected RpOneOffReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, FrameLayout container, ScrollView scrollView) {
    // The first three arguments go unchanged to ViewDataBinding; receipt, container and scrollView
    // are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }
}
