/*
 * Holds direct references to the views of an account onboarding screen and the view model that the
 * layout's expressions read. A concrete subclass supplies the views once through the constructor.
 * The constructor first hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each view in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.paymentsource.BankAccountEditText;

import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class AccountOnboardingBinding extends ViewDataBinding {
  public final BankAccountEditText accountNumberInput;

  /**
   * A nested binding object rather than a plain view, so its own views are reached through it.
   */
  public final DrawableTextBinding helperView;

  public final CustomKeyboardView keyboardView;

  public final LoadingView loadingView;

  public final ConstraintLayout rootLayout;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final TextView titleText;

  protected OnboardingAccountViewModel viewModel;

  /**
   * Parameters come in a different order from the fields, and subtitleText and titleText are both
   * TextView, so swapping them would compile but put each text in the wrong view.
   */
  protected AccountOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView keyboardView, ScrollView scrollView, LoadingView loadingView,
      ConstraintLayout rootLayout, TextView subtitleText, TextView titleText,
      DrawableTextBinding helperView, BankAccountEditText accountNumberInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.scrollView = scrollView;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.helperView = helperView;
    this.accountNumberInput = accountNumberInput;
  }
}
