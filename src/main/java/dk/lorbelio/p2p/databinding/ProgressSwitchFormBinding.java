/*
 * Exposes a form built around a ProgressSwitch. It holds title, subtitle, label, error and value
 * texts, a button row, and three nested product info bindings reached as rowOne, rowTwo and
 * rowThree. Five label strings and a Boolean switchEnabled sit in protected fields. Each of them
 * is written only through an abstract setter that a subclass implements, so this class never reads
 * or changes them. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding before storing the views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.progressswitch.ProgressSwitch;

public abstract class ProgressSwitchFormBinding extends ViewDataBinding {
  public final ProgressSwitch progressSwitch;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView errorText;

  public final TextView valueText;

  public final LinearLayout buttonRow;

  public final ViewGiftProductInfoBinding rowOne;

  public final ViewGiftProductInfoBinding rowTwo;

  public final ViewGiftProductInfoBinding rowThree;

  protected String firstLabel;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean switchEnabled;

  protected String secondLabel;

  protected String thirdLabel;

  protected String fourthLabel;

  protected String fifthLabel;

  protected ProgressSwitchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressSwitch progressSwitch, TextView titleText, TextView subtitleText, TextView labelText,
      TextView errorText, TextView valueText, LinearLayout buttonRow,
      ViewGiftProductInfoBinding rowOne, ViewGiftProductInfoBinding rowTwo, ViewGiftProductInfoBinding rowThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressSwitch = progressSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.errorText = errorText;
    this.valueText = valueText;
    this.buttonRow = buttonRow;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
  }

  public abstract void setFirstLabel(String firstLabel);

  public abstract void setSwitchEnabled(Boolean switchEnabled);

  public abstract void setSecondLabel(String secondLabel);

  public abstract void setThirdLabel(String thirdLabel);

  public abstract void setFourthLabel(String fourthLabel);

  public abstract void setFifthLabel(String fifthLabel);
}
