/*
 * Holds the views of a subscriptions login passcode screen: a user avatar, title, subtitle, hint
 * and error texts, and a passcode view and custom keyboard inside a frame and a linear root
 * layout. It also carries that screen's view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.recurring.SubscriptionsLoginViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;

public abstract class RecurringPasscodeBinding extends ViewDataBinding {
  public final UserImageView avatarView;

  public final TextView errorText;

  public final FrameLayout frame;

  public final TextView hintText;

  public final CustomKeyboardView keyboardView;

  public final LinearLayout rootLayout;

  public final PasscodeView passcodeView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Protected and unset by the constructor, so it is null until a subclass or this package assigns
   * it.
   */
  protected SubscriptionsLoginViewModel viewModel;

  /**
   * Four TextView parameters appear together, so their order must follow this signature exactly.
   */
  protected RecurringPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout frame, CustomKeyboardView keyboardView,
      PasscodeView passcodeView, TextView subtitleText, TextView titleText, TextView hintText,
      TextView errorText, UserImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.keyboardView = keyboardView;
    this.passcodeView = passcodeView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.avatarView = avatarView;
  }
}
