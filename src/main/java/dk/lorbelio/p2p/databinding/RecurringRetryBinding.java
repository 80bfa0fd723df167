/*
 * Holds final references to ten views, including a loading view, two scroll views, a receipt
 * printer, a slider, an invoice component, two frame layouts, an expandable constraint layout and
 * a coordinator layout. A protected SubscriptionsRecurringRetryPaymentViewModel is declared as the
 * layout variable, with no setter or getter here. All ten views are fixed in the constructor,
 * which assigns them in parameter order.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class RecurringRetryBinding extends ViewDataBinding {

  @NonNull
  public final LoadingView loadingView;
  /**
   * topScroll and bottomScroll are two distinct ScrollView fields, so code must pick the right one
   * rather than treat them as interchangeable.
   */
  @NonNull
  public final ScrollView topScroll;
  @NonNull
  public final ReceiptPrinter printer;
  @NonNull
  public final Slider slider;
  @NonNull
  public final ScrollView bottomScroll;
  @NonNull
  public final SubscriptionsInvoiceComponent invoiceComponent;
  @NonNull
  public final FrameLayout frameOne;
  @NonNull
  public final ExpandableConstraintLayout expandableLayout;
  @NonNull
  public final FrameLayout frameTwo;
  @NonNull
  public final CoordinatorLayout coordinator;
  @Bindable
  protected SubscriptionsRecurringRetryPaymentViewModel mRetryModel;

  protected RecurringRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, ScrollView topScroll, ReceiptPrinter printer, Slider slider,
      ScrollView bottomScroll, SubscriptionsInvoiceComponent invoiceComponent,
      FrameLayout frameOne, ExpandableConstraintLayout expandableLayout, FrameLayout frameTwo,
      CoordinatorLayout coordinator) {
    // Java requires this super call first; ViewDataBinding gets the root view and local field
    // count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.topScroll = topScroll;
    this.printer = printer;
    this.slider = slider;
    this.bottomScroll = bottomScroll;
    this.invoiceComponent = invoiceComponent;
    this.frameOne = frameOne;
    this.expandableLayout = expandableLayout;
    this.frameTwo = frameTwo;
    this.coordinator = coordinator;
  }
}
