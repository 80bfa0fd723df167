/*
 * Abstract binding for a payment-confirmed screen showing a Lottie animation, a close button, and
 * title, subtitle and amount texts, with a PaymentConfirmedViewModel variable for the generated
 * subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.feature.invoice.ui.confirm.PaymentConfirmedViewModel;

public abstract class LottieConfirmBinding extends ViewDataBinding {
  public final Button closeButton;
  
  public final LottieAnimationView animationView;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final TextView amountText;
  
  protected PaymentConfirmedViewModel viewModel;
  
  /**
   * The three TextViews are taken in the order title, subtitle, amount; swapping arguments swaps
   * which view shows which text.
   */
  protected LottieConfirmBinding(Object paramObject, View paramView, int paramInt, Button paramButton, LottieAnimationView paramLottieAnimationView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, paramInt);
    this.closeButton = paramButton;
    this.animationView = paramLottieAnimationView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.amountText = paramTextView3;
  }
}
