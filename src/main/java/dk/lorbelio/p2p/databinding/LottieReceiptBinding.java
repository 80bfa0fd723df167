/*
 * Binds a receipt screen built around a Lottie animation. It holds twenty-one final view
 * references covering the animation, loading view, images, several text views, two scroll views, a
 * receipt printer, a slider, a footer and an overlay. It declares no bindable values, so the
 * screen is changed only by working on these view fields. The constructor passes the three
 * standard values up to ViewDataBinding and then stores each view in the order it is declared.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class LottieReceiptBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout detailsContainer;

  public final ConstraintLayout contentLayout;

  /**
   * LottieAnimationView draws an animation loaded from Lottie JSON; calls such as playAnimation
   * and cancelAnimation go through this reference.
   */
  public final LottieAnimationView animationView;

  public final LoadingView loadingView;

  public final RoundedImageView logoImage;

  public final TextView nameText;

  public final RoundedImageView avatarImage;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView amountText;

  public final TextView feeText;

  /**
   * One of two ScrollView fields; only the names tell them apart, so check which one the layout
   * places around the content before using it.
   */
  public final ScrollView scrollView;

  public final ReceiptPrinter receiptPrinter;

  public final ConstraintLayout footerLayout;

  /**
   * The second ScrollView; it is not the same view as scrollView, and scrolling one has no effect
   * on the other.
   */
  public final ScrollView secondScrollView;

  public final Slider slider;

  public final TextView statusText;

  public final TextView referenceText;

  public final FrameLayout overlayContainer;

  /**
   * Twenty-one view parameters follow the three ViewDataBinding ones, and many share the TextView
   * type. A swapped pair therefore compiles without error but binds the wrong view.
   */
  protected LottieReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout detailsContainer,
      ConstraintLayout contentLayout, LottieAnimationView animationView, LoadingView loadingView,
      RoundedImageView logoImage, TextView nameText, RoundedImageView avatarImage,
      TextView dateText, TextView timeText, TextView amountText, TextView feeText,
      ScrollView scrollView, ReceiptPrinter receiptPrinter, ConstraintLayout footerLayout,
      ScrollView secondScrollView, Slider slider, TextView statusText, TextView referenceText,
      FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsContainer = detailsContainer;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.loadingView = loadingView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.timeText = timeText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.scrollView = scrollView;
    this.receiptPrinter = receiptPrinter;
    this.footerLayout = footerLayout;
    this.secondScrollView = secondScrollView;
    this.slider = slider;
    this.statusText = statusText;
    this.referenceText = referenceText;
    this.overlayContainer = overlayContainer;
  }
}
