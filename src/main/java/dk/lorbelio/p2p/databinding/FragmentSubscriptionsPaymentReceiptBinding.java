package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * The view model is protected and bindable, so only subclass setters replace it. The receipt,
 * container and scroll views never change after construction.
 */
public abstract class FragmentSubscriptionsPaymentReceiptBinding extends ViewDataBinding {
  public final Receipt receipt;

  public final FrameLayout container;

  public final ScrollView scrollView;

  @Bindable
  protected SubscriptionsPaymentReceiptViewModel viewModel;

  protected FragmentSubscriptionsPaymentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Receipt receipt, FrameLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receipt = receipt;
    this.container = container;
    this.scrollView = scrollView;
  }
}
