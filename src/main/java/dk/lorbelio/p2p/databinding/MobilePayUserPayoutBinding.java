/*
 * Keeps references to the views of a confirmation screen layout, including a message component, a
 * loading view, a receipt printer, a slider and two scroll views, as public final fields. The
 * protected constructor sets them once. A protected view model field is left for subclasses.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.message.MessageComponent;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class MobilePayUserPayoutBinding extends ViewDataBinding {
  public final MessageComponent messageComponent;

  public final ImageView logoImage;

  public final LoadingView loadingView;

  public final ConstraintLayout contentLayout;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView topScrollView;

  public final ScrollView bottomScrollView;

  public final TextView titleText;

  public final TextView amountText;

  /**
   * This is a nested binding, not a view, so the footer's own views are reached through it.
   */
  public final ProfileImageBinding footerView;

  public final ConstraintLayout footerLayout;

  /**
   * The constructor does not set this field, so it stays null until a subclass assigns it.
   */
  protected BoxPayOutMobilePayUserConfirmViewModel viewModel;

  protected MobilePayUserPayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageComponent messageComponent, ImageView logoImage, LoadingView loadingView,
      ConstraintLayout contentLayout, ReceiptPrinter receiptPrinter, Slider slider,
      ScrollView topScrollView, ScrollView bottomScrollView, TextView titleText,
      TextView amountText, ProfileImageBinding footerView, ConstraintLayout footerLayout) {
    // _localFieldCount is handed to ViewDataBinding. Each view argument is then stored unchanged
    // in its matching field.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageComponent = messageComponent;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.topScrollView = topScrollView;
    this.bottomScrollView = bottomScrollView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.footerView = footerView;
    this.footerLayout = footerLayout;
  }
}
