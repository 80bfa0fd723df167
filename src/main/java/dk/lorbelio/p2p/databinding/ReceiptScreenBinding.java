/*
 * Holds typed references to the views of a receipt screen used with a WeSharePaymentViewModel.
 * These are content and footer layouts, a loading view, a logo image, a receipt printer, an amount
 * slider, two scroll views, three text views, a frame container and a coordinator layout. The
 * constructor first passes the binding component, root view and local field count to
 * ViewDataBinding, then assigns each view to a final field, so the references stay fixed for the
 * binding's lifetime. No setter is declared for the view model, so only subclasses or code in the
 * same package can reach mViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.weshare.WeSharePaymentViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class ReceiptScreenBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final LoadingView loadingView;

  public final RoundedImageView logoImage;

  public final ConstraintLayout footerLayout;

  public final ReceiptPrinter receiptPrinter;

  public final Slider amountSlider;

  public final ScrollView topScroll;

  public final ScrollView bottomScroll;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final FrameLayout frameContainer;

  public final CoordinatorLayout coordinatorLayout;

  protected WeSharePaymentViewModel mViewModel;

  /**
   * Thirteen view arguments follow the three superclass arguments, and each one is assigned to the
   * field of the same name.
   */
  protected ReceiptScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, LoadingView loadingView, RoundedImageView logoImage,
      ConstraintLayout footerLayout, ReceiptPrinter receiptPrinter, Slider amountSlider,
      ScrollView topScroll, ScrollView bottomScroll, TextView titleText, TextView subtitleText,
      TextView detailText, FrameLayout frameContainer, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.logoImage = logoImage;
    this.footerLayout = footerLayout;
    this.receiptPrinter = receiptPrinter;
    this.amountSlider = amountSlider;
    this.topScroll = topScroll;
    this.bottomScroll = bottomScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.frameContainer = frameContainer;
    this.coordinatorLayout = coordinatorLayout;
  }
}
