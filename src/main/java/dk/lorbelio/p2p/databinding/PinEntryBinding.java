/*
 * Holds the views of a PIN entry screen for regaining access: two passcode views, a view flipper,
 * a custom keyboard, title, subtitle and error texts, and a loading view. It also carries the view
 * model bound to the layout.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class PinEntryBinding extends ViewDataBinding {
  public final TextView errorText;

  public final CustomKeyboardView keyboardView;

  public final LoadingView loadingView;

  /**
   * passcodeView and confirmPasscodeView share the PasscodeView type, so the compiler cannot catch
   * them being passed in swapped order.
   */
  public final PasscodeView passcodeView;

  public final PasscodeView confirmPasscodeView;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final NoLeakViewFlipper viewFlipper;

  protected RegainAccessPinViewModel viewModel;

  /**
   * Each view is assigned once after super sets up the root, binding component and local field
   * count; the view model is not a parameter and stays null.
   */
  protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, PasscodeView passcodeView, PasscodeView confirmPasscodeView,
      ConstraintLayout rootLayout, TextView subtitleText, TextView titleText, TextView errorText,
      NoLeakViewFlipper viewFlipper, CustomKeyboardView keyboardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.passcodeView = passcodeView;
    this.confirmPasscodeView = confirmPasscodeView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.errorText = errorText;
    this.viewFlipper = viewFlipper;
    this.keyboardView = keyboardView;
  }
}
