/*
 * Binds the onboarding alias step. It holds a CustomKeyboardView and a
 * PhoneNumberNoPrefixEditText, plus a loading view, title, description and error texts, and two
 * ConstraintLayouts for the content and the footer. The AliasViewModel is its only bindable value,
 * held for subclasses to store and read.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class OnboardingAliasBinding extends ViewDataBinding {
  public final CustomKeyboardView keyboardView;

  /**
   * Typed as the custom edit text rather than EditText, so its own methods can be called without a
   * cast.
   */
  public final PhoneNumberNoPrefixEditText phoneNumberInput;

  public final LoadingView loadingView;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView errorText;

  public final ConstraintLayout footerLayout;

  /**
   * The alias step's model; null until a subclass stores one.
   */
  protected AliasViewModel mViewModel;

  protected OnboardingAliasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView keyboardView, PhoneNumberNoPrefixEditText phoneNumberInput,
      LoadingView loadingView, ConstraintLayout contentLayout, TextView titleText,
      TextView descriptionText, TextView errorText, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.phoneNumberInput = phoneNumberInput;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
  }
}
