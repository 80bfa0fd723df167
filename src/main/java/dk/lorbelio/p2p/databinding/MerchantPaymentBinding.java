/*
 * Abstract binding for the merchant payment screen: a loader with checkmark, a Slider, title and
 * subtitle texts, a ComposeView that hosts Compose content inside this view layout, a button
 * container and an outer FrameLayout, plus a MerchantPaymentViewModel variable for the generated
 * subclass. The constructor stores each view once in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel;

public abstract class MerchantPaymentBinding extends ViewDataBinding {
  public final LoaderWithCheckmarkView loader;
  
  public final Slider slider;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final ComposeView composeView;
  
  public final LinearLayout buttonContainer;
  
  public final FrameLayout container;
  
  protected MerchantPaymentViewModel viewModel;
  
  /**
   * Arguments follow the field order; the first TextView is titleText and the second is
   * subtitleText.
   */
  protected MerchantPaymentBinding(Object paramObject, View paramView, int paramInt, LoaderWithCheckmarkView paramLoaderWithCheckmarkView, Slider paramSlider, TextView paramTextView1, TextView paramTextView2, ComposeView paramComposeView, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout) {
    super(paramObject, paramView, paramInt);
    this.loader = paramLoaderWithCheckmarkView;
    this.slider = paramSlider;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.composeView = paramComposeView;
    this.buttonContainer = paramLinearLayout;
    this.container = paramFrameLayout;
  }
}
