package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * WeShare receipt screen. receipt is the project's Receipt view wrapped in a ScrollView inside the
 * FrameLayout container.
 */
public abstract class FragmentWeshareReceiptBinding extends ViewDataBinding {

  public final dk.lorbelio.p2p.feature.component.receipt.Receipt receipt;
  public final android.widget.FrameLayout container;
  public final android.widget.ScrollView scrollView;
  protected dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptViewModel mViewModel;

  protected FragmentWeshareReceiptBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, dk.lorbelio.p2p.feature.component.receipt.Receipt receipt,
      android.widget.FrameLayout container, android.widget.ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }

}
