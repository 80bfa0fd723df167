/*
 * Holds the views of a layout driven by a SubscriptionsOneOffPaymentViewModel: a rounded avatar, a
 * loading view, a nested scroll view and a plain one, a ReceiptPrinter, a Slider, five texts, a
 * SubscriptionsInvoiceComponent, three frame containers, an ExpandableConstraintLayout and a
 * CoordinatorLayout. The constructor hands the root view to ViewDataBinding before storing any
 * reference. Each view is then kept in a final field that cannot be reassigned later.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class OneOffPaymentBinding extends ViewDataBinding {
  public final RoundedImageView avatarImage;

  public final LoadingView loadingView;

  /**
   * This is the AndroidX NestedScrollView, distinct from the platform ScrollView in contentScroll
   * below; the two types are not interchangeable.
   */
  public final NestedScrollView scrollView;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView contentScroll;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  public final SubscriptionsInvoiceComponent invoiceComponent;

  public final FrameLayout topContainer;

  public final ExpandableConstraintLayout expandableLayout;

  public final FrameLayout bottomContainer;

  public final FrameLayout footerContainer;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Starts null, since no setter is declared in this class.
   */
  protected SubscriptionsOneOffPaymentViewModel viewModel;

  /**
   * Seventeen view arguments follow the three base ones. The five TextView parameters are
   * interchangeable by type, and so are the three FrameLayout parameters, so only their positions
   * tie them to the right fields. Reordering them compiles but misbinds.
   */
  protected OneOffPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, LoadingView loadingView, NestedScrollView scrollView,
      ReceiptPrinter receiptPrinter, Slider slider, ScrollView contentScroll, TextView titleText,
      TextView subtitleText, TextView amountText, TextView dateText, TextView statusText,
      SubscriptionsInvoiceComponent invoiceComponent, FrameLayout topContainer,
      ExpandableConstraintLayout expandableLayout, FrameLayout bottomContainer,
      FrameLayout footerContainer, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.contentScroll = contentScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.invoiceComponent = invoiceComponent;
    this.topContainer = topContainer;
    this.expandableLayout = expandableLayout;
    this.bottomContainer = bottomContainer;
    this.footerContainer = footerContainer;
    this.coordinatorLayout = coordinatorLayout;
  }
}
