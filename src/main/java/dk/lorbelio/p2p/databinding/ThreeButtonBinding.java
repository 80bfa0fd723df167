/*
 * Abstract binding that holds three buttons and a title text and declares no variables.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final TextView titleText;

  /**
   * Buttons are assigned by position, so the first, second and third arguments become firstButton,
   * secondButton and thirdButton.
   */
  protected ThreeButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

}
