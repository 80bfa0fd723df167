/*
 * Keeps references to the views of a form screen as public final fields: a submit button, an
 * EditText, a custom keyboard view, a toolbar and two text views. The protected constructor sets
 * them once. A protected view model field is left for subclasses.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;

public abstract class ValidateSsnBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CustomKeyboardView keyboardView;

  public final EditText ssnEditText;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ValidateSsnViewModel viewModel;

  protected ValidateSsnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CustomKeyboardView keyboardView, EditText ssnEditText,
      ConstraintLayout rootLayout, Toolbar toolbar, TextView titleText, TextView subtitleText) {
    // _localFieldCount goes to ViewDataBinding. The seven views are stored in parameter order, and
    // the view model is left null.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.keyboardView = keyboardView;
    this.ssnEditText = ssnEditText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
