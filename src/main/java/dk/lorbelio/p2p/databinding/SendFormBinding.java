/*
 * Binds a send form built around an EditText for the amount, with a clear button, title, subtitle,
 * error and footer texts and a LinearLayout container. SendViewModel is its only bindable value,
 * held for subclasses to store and read.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.ui.send.SendViewModel;

public abstract class SendFormBinding extends ViewDataBinding {
  /**
   * A plain EditText, so any limits on what the amount may contain have to be applied outside this
   * field.
   */
  public final EditText amountInput;

  public final ImageButton clearButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView errorText;

  public final TextView footerText;

  public final LinearLayout container;

  /**
   * The form's model; null until a subclass stores one.
   */
  protected SendViewModel mViewModel;

  protected SendFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, ImageButton clearButton, TextView titleText, TextView subtitleText,
      TextView errorText, TextView footerText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.container = container;
  }
}
