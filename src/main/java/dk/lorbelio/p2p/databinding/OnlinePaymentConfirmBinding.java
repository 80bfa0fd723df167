/*
 * Binds the online-payment confirmation screen. Under a content layout it holds a merchant image,
 * a loader view with a checkmark, a ReceiptPrinter, a Slider, two scroll views, amount and total
 * texts, a button container and an overlay frame. OnlinePaymentConfirmViewModel is its only
 * bindable value. Many of these widget types also appear in the receipt and recurring-agreement
 * bindings.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel;

public abstract class OnlinePaymentConfirmBinding extends ViewDataBinding {
  public final RoundedImageView merchantImage;

  /**
   * LoaderWithCheckmarkView is typed precisely, so its own methods can be called without a cast.
   */
  public final LoaderWithCheckmarkView loaderView;

  public final ConstraintLayout contentLayout;

  public final ReceiptPrinter receiptPrinter;

  public final Slider slider;

  public final ScrollView scrollView;

  /**
   * A second ScrollView, separate from scrollView; each must be addressed on its own.
   */
  public final ScrollView secondScrollView;

  /**
   * The amount and total texts are separate views, so each has to be updated on its own.
   */
  public final TextView amountText;

  public final TextView totalText;

  public final LinearLayout buttonContainer;

  public final FrameLayout overlayContainer;

  protected OnlinePaymentConfirmViewModel mViewModel;

  /**
   * The two ScrollView parameters sit next to each other; if they are swapped, the fields point at
   * the wrong scroll views without any compile error.
   */
  protected OnlinePaymentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView merchantImage, LoaderWithCheckmarkView loaderView,
      ConstraintLayout contentLayout, ReceiptPrinter receiptPrinter, Slider slider,
      ScrollView scrollView, ScrollView secondScrollView, TextView amountText, TextView totalText,
      LinearLayout buttonContainer, FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchantImage = merchantImage;
    this.loaderView = loaderView;
    this.contentLayout = contentLayout;
    this.receiptPrinter = receiptPrinter;
    this.slider = slider;
    this.scrollView = scrollView;
    this.secondScrollView = secondScrollView;
    this.amountText = amountText;
    this.totalText = totalText;
    this.buttonContainer = buttonContainer;
    this.overlayContainer = overlayContainer;
  }
}
