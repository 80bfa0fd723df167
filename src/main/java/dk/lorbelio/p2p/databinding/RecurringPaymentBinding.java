/*
 * Binds a recurring payment screen to a bindable RecurringPaymentViewModel that supplies the data.
 * The views are a scroll view, a space, two text views, an invoice component, an expandable
 * constraint layout and a frame layout. The protected constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores every view in a public final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.RecurringPaymentViewModel;

public abstract class RecurringPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SubscriptionsInvoiceComponent invoiceComponent;

  @NonNull
  public final ExpandableConstraintLayout expandableLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected RecurringPaymentViewModel viewModel;

  /**
   * The constructor takes scrollView first and frameLayout last, the reverse of where they sit in
   * the field listing. Callers must follow the parameter order shown here rather than the field
   * order.
   */
  protected RecurringPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, Space space, TextView secondTextView, TextView textView,
      SubscriptionsInvoiceComponent invoiceComponent, ExpandableConstraintLayout expandableLayout,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.invoiceComponent = invoiceComponent;
    this.expandableLayout = expandableLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.secondTextView = secondTextView;
    this.textView = textView;
  }
}
