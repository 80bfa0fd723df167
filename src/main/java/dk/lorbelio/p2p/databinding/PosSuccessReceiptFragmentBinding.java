package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * Binding holding the receipt view and a scroll view, plus the success view model it binds
 * against. Both view fields are final.
 */
public abstract class PosSuccessReceiptFragmentBinding extends ViewDataBinding {
  public final Receipt receipt;

  public final ScrollView scrollView;

  protected PosSuccessReceiptViewModel successViewModel;

  protected PosSuccessReceiptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.scrollView = scrollView;
  }
}
