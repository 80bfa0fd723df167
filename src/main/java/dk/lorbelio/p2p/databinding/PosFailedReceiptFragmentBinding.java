package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * Wraps a single Receipt component. The view model is held here, but this class declares no setter
 * for it.
 */
public abstract class PosFailedReceiptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Receipt receipt;

  protected PosFailedReceiptViewModel mViewModel;

  protected PosFailedReceiptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
  }

}
