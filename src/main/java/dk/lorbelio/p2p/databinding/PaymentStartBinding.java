/*
 * Holds only a single frame layout as its container, plus a protected view-model field. The layout
 * is stored after ViewDataBinding receives the binding component, root and local field count.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentStartBinding extends ViewDataBinding {

  public final android.widget.FrameLayout container;
  protected dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentStartViewModel mViewModel;

  protected PaymentStartBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

}
