/*
 * Binds the views of a passcode change layout: three PasscodeView fields, a custom keyboard, a
 * loading view, title, subtitle, error and forgot texts, and a NoLeakViewFlipper. It also keeps a
 * ChangePasscodeViewModel slot for bound expressions. Every view reference is final and set once
 * in the constructor, after ViewDataBinding receives the root view. The view model field has no
 * setter declared here, so it stays null until a subclass or same-package code assigns it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.settings.passcode.ChangePasscodeViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class FragmentSettingsPasscodeBinding extends ViewDataBinding {
  public final CustomKeyboardView keyboardView;

  public final ConstraintLayout layout;

  public final LoadingView loadingView;

  public final PasscodeView firstPasscode;

  public final PasscodeView secondPasscode;

  public final PasscodeView thirdPasscode;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView errorText;

  public final TextView forgotText;

  public final NoLeakViewFlipper viewFlipper;

  protected ChangePasscodeViewModel viewModel;

  /**
   * Parameters arrive in the same order as the fields they fill. Swapping two PasscodeView or
   * TextView arguments would still compile but would wire the wrong view.
   */
  protected FragmentSettingsPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeyboardView keyboardView, ConstraintLayout layout, LoadingView loadingView,
      PasscodeView firstPasscode, PasscodeView secondPasscode, PasscodeView thirdPasscode,
      TextView titleText, TextView subtitleText, TextView errorText, TextView forgotText,
      NoLeakViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.layout = layout;
    this.loadingView = loadingView;
    this.firstPasscode = firstPasscode;
    this.secondPasscode = secondPasscode;
    this.thirdPasscode = thirdPasscode;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.forgotText = forgotText;
    this.viewFlipper = viewFlipper;
  }
}
