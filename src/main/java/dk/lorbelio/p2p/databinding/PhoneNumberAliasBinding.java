/*
 * Holds final references to a phone number input, a loading indicator, three text views, a custom
 * keyboard and two constraint layouts. A protected RegainAccessAliasViewModel is declared as the
 * layout variable, with no setter or getter in this class, so only subclasses and code in this
 * package can assign it. All eight views are assigned once in the constructor and cannot be
 * replaced afterward.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public abstract class PhoneNumberAliasBinding extends ViewDataBinding {

  @NonNull
  public final PhoneNumberNoPrefixEditText phoneInput;
  @NonNull
  public final LoadingView loadingIndicator;
  @NonNull
  public final ConstraintLayout formLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ConstraintLayout keyboardLayout;
  @NonNull
  public final CustomKeyboardView keyboard;
  @Bindable
  protected RegainAccessAliasViewModel mAliasModel;

  protected PhoneNumberAliasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneNumberNoPrefixEditText phoneInput,
      LoadingView loadingIndicator, ConstraintLayout formLayout, TextView subtitleText,
      TextView errorText, TextView titleText, ConstraintLayout keyboardLayout,
      CustomKeyboardView keyboard) {
    // The super call must come first; ViewDataBinding takes the root and local field count before
    // the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.loadingIndicator = loadingIndicator;
    this.formLayout = formLayout;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.titleText = titleText;
    this.keyboardLayout = keyboardLayout;
    this.keyboard = keyboard;
  }
}
