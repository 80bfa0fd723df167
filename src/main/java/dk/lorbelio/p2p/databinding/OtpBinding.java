/*
 * Abstract binding for an onboarding code-entry screen: a CustomKeyboardView, a
 * CustomTouchEditText for the code, a LoadingView, a container, and title and subtitle texts, plus
 * an OnboardingOtpViewModel variable. The generated subclass passes the views once to the
 * protected constructor, which keeps them in final fields.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

public abstract class OtpBinding extends ViewDataBinding {
  public final CustomKeyboardView keyboard;
  
  public final CustomTouchEditText codeInput;
  
  public final LoadingView loader;
  
  public final ConstraintLayout container;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  protected OnboardingOtpViewModel viewModel;
  
  /**
   * The first TextView becomes titleText and the second becomes subtitleText.
   */
  protected OtpBinding(Object paramObject, View paramView, int paramInt, CustomKeyboardView paramCustomKeyboardView, CustomTouchEditText paramCustomTouchEditText, LoadingView paramLoadingView, ConstraintLayout paramConstraintLayout, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.keyboard = paramCustomKeyboardView;
    this.codeInput = paramCustomTouchEditText;
    this.loader = paramLoadingView;
    this.container = paramConstraintLayout;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
  }
}
